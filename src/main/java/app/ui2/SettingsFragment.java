/*
 * Fragment with no logic that inflates fragment_settings through Fragment's layout-id constructor.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.aonetech.nicknamepro.R;

public class SettingsFragment extends Fragment {
    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }
}
