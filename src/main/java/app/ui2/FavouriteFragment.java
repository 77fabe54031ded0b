/*
 * Fragment with no logic that inflates fragment_favourite through Fragment's layout-id
 * constructor.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.aonetech.nicknamepro.R;

public class FavouriteFragment extends Fragment {
    public FavouriteFragment() {
        super(R.layout.fragment_favourite);
    }
}
