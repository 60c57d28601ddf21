package unnamed;

/**
 * Told by a BaseFragment when it is shown or hidden (see BaseFragment.setOnHiddenChangedListener).
 */
public interface OnHiddenChangedListener {
    void onHiddenChanged(boolean hidden);
}
