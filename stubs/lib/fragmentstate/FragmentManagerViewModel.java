package fragmentstate;

import java.util.HashMap;

/** androidx FragmentManagerViewModel (package-private there): retained fragments by mWho. */
public class FragmentManagerViewModel {
    private final HashMap<String, Fragment> retainedFragments = new HashMap<>();

    public void removeRetainedFragment(final Fragment fragment) {
        this.retainedFragments.remove(fragment.mWho);
    }
}
