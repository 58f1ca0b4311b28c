/*
 * Holds the one view the launch layout exposes, poweredByVersion, which subclasses pass in
 * together with the count of observed fields for the base binding.
 */
package com.renbera.general.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLaunchBinding extends ViewDataBinding {
    public final TextView poweredByVersion;

    protected ActivityLaunchBinding(Object bindingComponent, View root, int localFieldCount,
            TextView poweredByVersion) {
        super(bindingComponent, root, localFieldCount);
        this.poweredByVersion = poweredByVersion;
    }
}
