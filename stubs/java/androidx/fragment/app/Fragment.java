// Stands in for androidx.fragment.app.Fragment: a platform android.app.Fragment
// (host) carries the lifecycle and calls the obfuscated methods I, S, Q, O, N, R.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.FragmentHost;
import unnamed.AppCompatActivity;

public abstract class Fragment {
    public boolean X;
    public FragmentHost j0;
    public Bundle v;
    public final Host host = new Host();

    public Fragment() {
        host.owner = this;
    }

    public final AppCompatActivity p() {
        return (AppCompatActivity) host.getActivity();
    }

    public final FragmentManager q() {
        return new FragmentManager(host.getChildFragmentManager());
    }

    public final boolean B() {
        return host.isAdded();
    }

    public final String x(int resId) {
        return host.getString(resId);
    }

    public final void Z(Intent intent) {
        host.startActivity(intent);
    }

    public View I(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void S(View view) {
    }

    public void Q() {
        X = true;
    }

    public void O() {
        X = true;
    }

    public void N() {
        X = true;
    }

    public void R() {
        X = true;
    }

    public static class Host extends android.app.Fragment {
        public Fragment owner;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            owner.j0 = new FragmentHost();
            return owner.I(inflater, container);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner.S(view);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner.Q();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner.O();
        }

        @Override
        public void onPause() {
            super.onPause();
            owner.N();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner.R();
        }
    }
}
