package fragmentstate;

/**
 * The package-private state of an androidx Fragment that SessionManager(4), a copy of the library's
 * FragmentStore, reads and writes.
 */
public class Fragment {
    public String mWho;
    public boolean mAdded;
    public boolean mRetainInstance;
    public FragmentManager mChildFragmentManager;
}
