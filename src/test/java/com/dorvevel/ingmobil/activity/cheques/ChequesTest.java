package com.dorvevel.ingmobil.activity.cheques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;

import com.dorvevel.ingmobil.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import support.DashboardLogin;

/**
 * The cheques as the dashboard's products tab opens them: the portfolios from the stand-in, a
 * collection portfolio's detail, its cheques in the table and the table's search.
 */
@RunWith(RobolectricTestRunner.class)
public class ChequesTest {
    private final DashboardLogin login;

    public ChequesTest() throws Exception {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void portfoliosPortfolioDetailAndItsChequesWithSearch() throws Exception {
        ChequeListActivity list = chequeList();
        ListView portfolios = list.findViewById(R.id.cheque_list_lv);
        List<String> rows = texts(portfolios);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Collection cheques", "2 cheques", "12.500", "TL",
                "Cheque book", "First cheque no: 100001", "Last cheque no: 100025")));

        portfolios.performItemClick(portfolios.getChildAt(0), 0, 0);
        ChequePortfolioDetailActivity portfolio = open(list, ChequePortfolioDetailActivity.class);
        List<String> detail = texts(portfolio.findViewById(R.id.detail_container));
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("Cheques in portfolio", "1", "Total in portfolio", "7.500,00 TL")));

        portfolio.findViewById(R.id.attendance_button).performClick();
        ChequeDetailActivity cheques = open(portfolio, ChequeDetailActivity.class);
        TableLayout table = cheques.findViewById(R.id.table_cheque);
        // The summary row, then each cheque with the line under it.
        waitFor(() -> table.getChildCount() == 5);
        JSONObject request = new JSONObject(login.backend.lastRequest("/cheque/detaillist").body);
        assertEquals("Collection", request.getString("Type"));
        assertEquals("InPortfolio", request.getString("Status"));
        List<String> cells = texts(table);
        assertTrue(cells.toString(), cells.containsAll(Arrays.asList("5001", "5002", "Ayse Yilmaz", "Invoice 1203", "Rent January", "7.500", "5.000", "30.12.2026")));

        // The search narrows the table to the matching cheque; one that matches none shows the empty message.
        ((EditText) cheques.findViewById(R.id.search_box)).setText("Deniz");
        assertEquals(3, table.getChildCount());
        assertTrue(texts(table).contains("5002"));
        ((EditText) cheques.findViewById(R.id.search_box)).setText("no such cheque");
        assertEquals(View.VISIBLE, cheques.findViewById(R.id.activity_cheque_detail_tv_empty).getVisibility());
        assertEquals(View.GONE, cheques.findViewById(R.id.fragment_cheque_detail_rl_table).getVisibility());
    }

    @Test
    public void aChequeBooksTableShowsEachValueUnderItsColumn() throws Exception {
        ChequeDetailActivity cheques = cheques(1);
        TableLayout table = cheques.findViewById(R.id.table_cheque);
        assertEquals(Arrays.asList("Cheque no", "Maturity date", "Currency", "Cheque amount", "Exchange amount"),
                texts(cheques.findViewById(R.id.table_cheque_header_row)));
        // The first cheque: its number and due date, then (after the currency) its amount and exchange amount.
        List<String> row = texts(table.getChildAt(1));
        assertEquals(Arrays.asList("5001", "30.12.2026"), row.subList(0, 2));
        assertEquals(Arrays.asList("7.500", "0"), row.subList(3, 5));
    }

    @Test
    public void aStartPickedAfterTheEndAsksForTheWholeOfThatDay() throws Exception {
        ChequeDetailActivity cheques = cheques(0);

        // A start a week after today, past the end (today): the end moves to that day, all of it.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 7);
        cheques.findViewById(R.id.ll_start_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        waitFor(() -> login.backend.lastRequest("/cheque/detaillist").body.contains("\"StartingDate\":\"" + date));
        String request = login.backend.lastRequest("/cheque/detaillist").body;
        assertTrue(request, request.contains("\"EndingDate\":\"" + date + "T23:59:59\""));
    }

    /** The cheques of the portfolio in the given row, as its detail's button opens them, once they have come. */
    private ChequeDetailActivity cheques(int row) throws Exception {
        ChequeListActivity list = chequeList();
        ListView portfolios = list.findViewById(R.id.cheque_list_lv);
        portfolios.performItemClick(portfolios.getChildAt(row), row, row);
        ChequePortfolioDetailActivity portfolio = open(list, ChequePortfolioDetailActivity.class);
        portfolio.findViewById(R.id.attendance_button).performClick();
        ChequeDetailActivity cheques = open(portfolio, ChequeDetailActivity.class);
        TableLayout table = cheques.findViewById(R.id.table_cheque);
        waitFor(() -> table.getChildCount() == 5);
        return cheques;
    }

    /** The cheque portfolios as the dashboard's products tab opens them, once both have come. */
    private ChequeListActivity chequeList() throws Exception {
        Activity dashboard = login.toDashboard();
        dashboard.findViewById(R.id.txtProductsTab).performClick();
        dashboard.findViewById(R.id.fragment_smart_dashboard_products).findViewById(R.id.cheque_button).performClick();
        ChequeListActivity list = open(dashboard, ChequeListActivity.class);
        ListView portfolios = list.findViewById(R.id.cheque_list_lv);
        waitFor(() -> portfolios.getAdapter() != null && portfolios.getChildCount() == 2);
        return list;
    }
}
