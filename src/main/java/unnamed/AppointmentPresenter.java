/*
 * Presenter for branch appointments. Each public method starts one request on its BankApiClient
 * and passes it a new listener built around this presenter, so results come back later through
 * those listeners rather than as return values. The view given to the constructor is kept as
 * AppointmentView, which adds the code, detail, nearest-branch and done callbacks to BaseView.
 */
package unnamed;

import com.dorvevel.networking.model.common.AppointmentDetail;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.response.atm_branch.GetNearestBranchResponse;

import java.util.Date;

public final class AppointmentPresenter extends BasePresenter {
    public AppointmentPresenter(AppointmentView appointmentView) {
        super(appointmentView);
        view = appointmentView;
    }

    AppointmentView view;
    /**
     * One client per presenter instance; all four requests go through it.
     */
    public BankApiClient api = new BankApiClient();

    public interface AppointmentView extends BaseView {
        void showAppointmentCode(String code);
        void showAppointmentDetail(AppointmentDetail detail);
        void showNearestBranch(GetNearestBranchResponse response);
        void onAppointmentDone();
    }

    public final void getAppointmentDetail(String tckn) {
        api.getAppointmentDetail(tckn, new AppointmentDetailListener(this));
    }

    public final void insertAppointment(String tckn, long branchCode, Date date, KeyValueModel time, KeyValueModel transaction) {
        api.insertAppointment(tckn, branchCode, date, time, transaction, new InsertAppointmentListener(this));
    }

    public final void cancelAppointment(int branchCode, String appointmentCode, Date date) {
        api.cancelAppointment(branchCode, appointmentCode, date, new CancelAppointmentListener(this));
    }

    public final void getNearestBranch(double latitude, double longitude) {
        api.getNearestBranch(latitude, longitude, new NearestBranchListener(this));
    }
}
