// Stand-in for the view-binding runtime interface (androidx.viewbinding.ViewBinding under this name).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
