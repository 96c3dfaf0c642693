/*
 * A fragment whose view is only the pay_external layout, inflated with attachToRoot set to false
 * so that the fragment system adds it to the container.
 */
package com.calvivik.mydy.activities.dypark.pay.alipayapi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calvivik.mydy.R;

public class ExternalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.pay_external, container, false);
    }
}
