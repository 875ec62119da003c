/*
 * Shows the fragment_first layout and, once its view exists, makes button_first move to the second
 * screen through the navigation controller that hosts this fragment.
 */
package jalmenex.screenmirroring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public class FirstFragment extends Fragment {


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The listener is attached here rather than in onCreateView because findViewById needs the
        // view that onCreateView has already inflated.
        view.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // findNavController looks up the NavController of the NavHostFragment that
                // contains this fragment, and the null argument means the action carries no
                // navigation arguments.
                NavHostFragment.findNavController(FirstFragment.this)
                        .navigate(R.id.action_FirstFragment_to_SecondFragment, null);
            }
        });
    }
}
