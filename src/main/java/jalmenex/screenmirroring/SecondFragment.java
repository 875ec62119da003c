/*
 * Inflates fragment_second and, when button_second is tapped, navigates to FirstFragment through
 * the action defined in the navigation graph.
 */
package jalmenex.screenmirroring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public class SecondFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_second, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes null, so the destination receives no arguments.
                NavHostFragment.findNavController(SecondFragment.this)
                        .navigate( R.id.action_SecondFragment_to_FirstFragment,null);
            }
        });
    }
    }
