/*
 * Builds the dialog as the base builder does, then sets the dialogBackGroundOverlayElevation
 * dimension as the elevation of a ShapeBackground.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;

import app.logging.BrowserUtils;

import app.media.ShapeBackground;

import appdialog.BuiltDialog;

import valnonix.apps.vd.R;

import styled.StyledDialogBuilder;

public class OverlayElevationDialogBuilder extends StyledDialogBuilder {

    public OverlayElevationDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public final BuiltDialog create() {
        BuiltDialog create = super.create();
        ShapeBackground instance = background;
        // The instanceof test also skips a null background.
        if (instance instanceof ShapeBackground) {
            // -1 marks no usable value. A negative dimension or a missing resource leaves the
            // elevation untouched, and a missing resource is only logged.
            float overlayElevation = -1.0f;
            try {
                float dimension = getContext().getResources().getDimension(R.dimen.dialogBackGroundOverlayElevation);
                if (dimension >= 0.0f) {
                    overlayElevation = dimension;
                }
            } catch (Resources.NotFoundException e8) {
                BrowserUtils.logThrowable(e8);
            }
            if (!(overlayElevation < 0.0f)) {
                instance.setElevation(overlayElevation);
            }
        }
        return create;
    }
}
