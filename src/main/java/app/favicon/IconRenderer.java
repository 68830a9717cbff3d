/*
 * Draws placeholder icons: a rounded square in a background color, optionally hollowed into a
 * border ring, with one centered letter on top. firstLetter picks the letter from a bookmark name
 * or its URL host. pickColor maps that letter to one of four colors that are loaded from app
 * resources when the class initializes.
 */
package app.favicon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;

import url.UrlNormalizer;
import util.ResourceUtils;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

public abstract class IconRenderer {

    /**
     * Loaded once at class initialization through MyApplication.getInstance(), so the application
     * instance must exist before this class is first touched.
     */
    public static final int[] colors = new int[]{
            ResourceUtils.getColor(
                    MyApplication.getInstance(),
                    R.color.browser_link_default_icon_background_1
            ),
            ResourceUtils.getColor(
                    MyApplication.getInstance(),
                    R.color.browser_link_default_icon_background_2
            ),
            ResourceUtils.getColor(
                    MyApplication.getInstance(),
                    R.color.browser_link_default_icon_background_3
            ),
            ResourceUtils.getColor(
                    MyApplication.getInstance(),
                    R.color.browser_link_default_icon_background_4
            )
    };

    public static Bitmap drawLetterIcon(
            final int size,
            final int radius,
            final int margin,
            final int borderWidth,
            final int bgColor,
            final String letter,
            final int fontSize,
            final int fontColor
    ) {
        // ARGB_8888 has an alpha channel, which the CLEAR pass below needs in order to leave
        // transparent pixels.
        final Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Canvas cv = new Canvas(bmp);

        final Paint ptBg = new Paint();
        ptBg.setColor(bgColor);
        ptBg.setAntiAlias(true);
        ptBg.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        ptBg.setTextSize(fontSize);
        ptBg.setTextAlign(Paint.Align.CENTER);

        // The outer rectangle is inset by margin on every side; for example, size 64 with margin 4
        // spans 4 to 60.
        final RectF rcFront = new RectF(
                margin,
                margin,
                cv.getWidth() - margin,
                cv.getHeight() - margin
        );

        ptBg.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        cv.drawRoundRect(rcFront, radius, radius, ptBg);

        // With a positive borderWidth, the inner rectangle, inset by margin plus borderWidth, is
        // cleared to transparent, leaving a ring of that width; for example, margin 4 and border 2
        // clear 6 to 58 on a 64 bitmap.
        if (borderWidth > 0) {
            final int smallMargin = margin + borderWidth;

            int mWidth = cv.getWidth();
            int mHeight = cv.getHeight();

            final RectF rcBack = new RectF(
                    smallMargin,
                    smallMargin,
                    mWidth - smallMargin,
                    mHeight - smallMargin
            );

            ptBg.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            cv.drawRoundRect(rcBack, radius, radius, ptBg);
        }

        // xPos is the horizontal center, which matches the CENTER text alignment. yPos comes from
        // integer division, so odd sizes round down.
        final int xPos = cv.getWidth() / 2;
        final float yPos = cv.getHeight() / 2;

        // ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline to center the glyphs; for example, ascent -20 and descent 5 give -15, and yPos
        // 32 becomes baseline 39.
        final float fontHeight = ptBg.descent() + ptBg.ascent();

        final int baseLine = (int) (yPos - fontHeight / 2);

        // The mode must be reset after the CLEAR pass, or drawing the letter would erase pixels
        // instead of painting them.
        ptBg.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        ptBg.setColor(fontColor);
        cv.drawText(letter, xPos, baseLine, ptBg);

        return bmp;
    }

    /**
     * Uses the name's first character, then the first character of the normalized host, then a
     * space when both are empty. bookmarkName must not be null.
     */
    public static char firstLetter(final String bookmarkName, final String url) {
        if (bookmarkName.length() > 0) {
            return bookmarkName.charAt(0);
        } else {
            final String host = UrlNormalizer.normalizeHost(url);
            if (host.length() > 0) {
                return host.charAt(0);
            } else {
                return ' ';
            }
        }
    }

    /**
     * getNumericValue gives 0 to 9 for digits, 10 to 35 for Latin letters and a negative value for
     * characters without one. Values of 0 or below take colors[0]; for example, 'b' gives 11, and
     * 11 % 4 = 3 selects colors[3].
     */
    public static int pickColor(final char letter) {
        int position = Character.getNumericValue(letter);
        if (position <= 0) {
            return colors[0];
        }
        return colors[position % colors.length];
    }
}
