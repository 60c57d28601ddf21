/*
 * Presenter base with a typed view and a coroutine scope on the main dispatcher, tied to one Job.
 * attach sets both the typed view and BasePresenter's view. detach clears only the typed view and
 * cancels the Job.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public class ViewPresenter<V extends BaseView> extends BasePresenter {
    private final Job job = JobKt.Job((Job) null);
    private final MainCoroutineDispatcher uiDispatcher = Dispatchers.getMain();
    private final CoroutineScope uiScope = CoroutineScopeKt.CoroutineScope(uiDispatcher.plus(job));
    private V view;

    public ViewPresenter() {
        super(null);
    }

    public final CoroutineScope getUiScope() {
        return uiScope;
    }

    public final V getView() {
        return this.view;
    }

    public final void setView(V view) {
        this.view = view;
    }

    public final void attach(V v) {
        this.view = v;
        super.setBaseView((BaseView) v);
    }

    public final void detach() {
        this.view = null;
        // A cancelled Job stays cancelled, so coroutines started in uiScope after detach are
        // cancelled at once, even after a later attach.
        job.cancel(null);
    }
}
