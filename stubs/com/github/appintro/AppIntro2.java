// Stand-in for com.github.appintro.AppIntro2 (AppIntro): the AppIntroBase layout variant the app extends.
package com.github.appintro;

public abstract class AppIntro2 extends AppIntroBase {
}
