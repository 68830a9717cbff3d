// Stand-in for com.bumptech.glide.RequestBuilder under the obfuscated name the code uses: z(model) sets what to load, t(options) keeps request options,
// u(request) gives the resource-URI form of a request, x(view) loads the model into an ImageView (through Glide.Request).
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class n_2 {
    final b_2 glide;
    final p_2 manager;
    final Class<?> resourceClass;
    final Context context;
    Object model;
    Object options;

    public n_2(b_2 glide, p_2 manager, Class<?> resourceClass, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    n_2 copy() {
        n_2 r = new n_2(glide, manager, resourceClass, context);
        r.model = model;
        r.options = options;
        return r;
    }

    public final n_2 z(Object model) {
        n_2 r = copy();
        r.model = model;
        return r;
    }

    public final n_2 t(Object options) {
        n_2 r = copy();
        r.options = options;
        return r;
    }

    // An android.resource URI is loaded as it stands, with the context's theme.
    public final n_2 u(n_2 request) {
        return request.copy();
    }

    public final void x(ImageView view) {
        // Options and the resource class are ignored here; RequestBuilder applies the kept options
        // when it loads into a view.
        new Glide.Request(context, model).into(view);
    }
}
