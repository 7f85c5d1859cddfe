// Stand-in for android.viewbinding: the binding's root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
