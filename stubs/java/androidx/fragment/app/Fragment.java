// Stands in for androidx.fragment.app.Fragment: a platform android.app.Fragment
// (host) carries the lifecycle and calls onCreateView, onViewCreated, onStart, onResume, onPause
// and onStop.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.FragmentHost;
import unnamed.AppCompatActivity;

/**
 * Unlike androidx, getChildFragmentManager builds a new FragmentManager on every call rather than
 * returning one kept instance, and onCreateView and onViewCreated receive no saved-state Bundle.
 */
public abstract class Fragment {
    public boolean mCalled;
    public FragmentHost mViewLifecycleOwner;
    public Bundle mSavedViewRegistryState;
    public final Host host = new Host();

    public Fragment() {
        host.owner = this;
    }

    public final AppCompatActivity getActivity() {
        return (AppCompatActivity) host.getActivity();
    }

    public final FragmentManager getChildFragmentManager() {
        return new FragmentManager(host.getChildFragmentManager());
    }

    public final boolean isAdded() {
        return host.isAdded();
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public final void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public static class Host extends android.app.Fragment {
        public Fragment owner;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            owner.mViewLifecycleOwner = new FragmentHost();
            return owner.onCreateView(inflater, container);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner.onViewCreated(view);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            owner.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            owner.onStop();
        }
    }
}
