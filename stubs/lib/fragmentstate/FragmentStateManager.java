package fragmentstate;

/** androidx FragmentStateManager (package-private there): the fragment it manages. */
public class FragmentStateManager {
    public Fragment mFragment;
}
