// Stand-in for a Google Sign-In account settings value under the name the code uses.
package account;

import android.accounts.Account;

import auth.SignInConfig;
import collection.ItemSet;

public final class AccountSettings {
    public final Account account;
    public final ItemSet scopes;
    public final String realClientPackageName;
    public final String realClientClassName;
    public final SignInConfig signInOptions;

    public AccountSettings(Account account, ItemSet scopes, String realClientPackageName, String realClientClassName, SignInConfig signInOptions) {
        this.account = account;
        this.scopes = scopes;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.signInOptions = signInOptions;
    }
}
