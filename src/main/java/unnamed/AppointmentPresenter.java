package unnamed;

import com.dorvevel.networking.model.common.AppointmentDetail;
import com.dorvevel.networking.model.response.atm_branch.GetNearestBranchResponse;

public final class AppointmentPresenter extends BasePresenter {
    public AppointmentPresenter(AppointmentView appointmentView) {
        super(appointmentView);
        // Kept as AppointmentView so the callbacks can reach the appointment-specific methods, not
        // only BaseView ones.
        view = appointmentView;
    }

    AppointmentView view;
    /**
     * Each presenter creates its own client.
     */
    public BankApiClient api = new BankApiClient();

    public interface AppointmentView extends BaseView {
        void showAppointmentCode(String code);
        void showAppointmentDetail(AppointmentDetail detail);
        void showNearestBranch(GetNearestBranchResponse response);
        void onAppointmentDone();
    }
}
