/*
 * Fragment with no logic; Fragment's layout-id constructor inflates fragment_floating_bubble as
 * its view.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.aonetech.nicknamepro.R;

public class FloatingBubbleFragment extends Fragment {
    public FloatingBubbleFragment() {
        super(R.layout.fragment_floating_bubble);
    }
}
