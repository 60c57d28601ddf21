/*
 * Sets up a regular money order from a transfer that the intent already describes, adding a start
 * date, an end date, an optional explanation and an optional notification email. onCreate reads
 * the TransferRequestModel and TransactionType from the intent, formats the source, destination
 * and amount, chooses an order message type and asks RegularTransferManager for an info message.
 * Widgets are wired and default dates are set only in onRegularTransferInfoMessage, so startDate
 * and endDate stay null until that callback has run. Confirm builds summary rows and makes one of
 * three presenter calls, chosen by the transaction type. Each of the three execution callbacks
 * opens the success screen.
 */
package com.dorvevel.ingmobil.activity.transfers;

import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RegularTransfer;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularMoneyTransferInfoMessageResponse;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailResponse;
import com.dorvevel.networking.model.request.regular_transfer.RegularOrderMessageType;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.DatePickerWrapper;
import unnamed.MenuListAdapter;
import unnamed.RegularTransferListener;
import unnamed.RegularTransferManager;
import unnamed.RegularTransferPresenter;
import unnamed.SuccessAction;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.ApprovalResourceHelper;
import unnamed.SuccessPageBuilder;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.TransferRequestModel;

/**
 * Activity for adding a regular transfer; the annotation lists the auth levels allowed to open it.
 * It acts as the presenter listener for the confirm and email results, and as the info message
 * listener for RegularTransferManager.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Full,AuthLevelTypeEnum.Executer, AuthLevelTypeEnum.Inserter})
public class RegularTransferAddActivity extends BaseActivity implements RegularTransferListener, RegularTransferManager.RegularTransferInfoMessageListener 
{
	//UI elements
	private TextView transferTypeLabel;
	private TextView fromAccountLabel;
	private TextView toAccountLabel;
	private TextView amountLabel;
	private TextView startDateText;
	private TextView endDateText;
	private TextView infoMessageText;
	private LinearLayout startDateRow;
	private LinearLayout endDateRow;
	private LinearLayout infoMessageRow;
	private ImageView startDateIcon;
	private ImageView endDateIcon;
	private IngEditText explanationInput;
	private IngEditText emailInput;
	private Button cancelButton;
	private Button confirmButton;
	
	//fields
	private String fromAccountText;
	private String toAccountText;
	private String amountText;
	private String explanationText;
	private TransactionType transactionType;
	
	// Values entered on the earlier screen and passed in the intent; the confirm handler reads the
	// accounts, IBAN, amount, payment type and identification from here rather than from the
	// labels.
	private TransferRequestModel transferInputs;
	// Handles the email list and the three confirm calls, and reports back through the
	// RegularTransferListener methods below.
	private RegularTransferPresenter transferPresenter;
	// Chosen schedule dates; both are null until onRegularTransferInfoMessage sets their defaults,
	// and the date listeners may swap in new Calendar objects when clamping.
	private Calendar startDate;
	private Calendar endDate;
	// Bounds recomputed each time a date picker opens, so the listeners can clamp what the user
	// picks; they stay null until the first click.
	private Date minStartDate;
	private Date maxStartDate;
	private Date minEndDate;
	private Date maxEndDate;
	// Reused list of summary rows, cleared on every confirm tap so repeated taps don't add
	// duplicate rows.
	private List<MenuListAdapter.ExternalMenuItem> summaryItems = new ArrayList<MenuListAdapter.ExternalMenuItem>();
	// Separate from transferPresenter; used only to fetch the info message for the chosen order
	// type.
	private RegularTransferManager orderPresenter;
	boolean recordedTransfer;
	// Name of a RegularOrderMessageType constant; it stays Undefined unless onCreate recognises
	// the transaction type.
	private String orderMessageType;
	
	//misc
	private final Long maxStartRangeInMillis = 31644000000l;
	// 24 * 60 * 60 * 1000 = 86,400,000 ms, the gap between the start date and the earliest end
	// date.
	private final Long oneDayInMillis = 1l * 24 * 60 * 60 * 1000;
	private final String logTag = this.getClass().getCanonicalName();
	
	//constructor
	public  RegularTransferAddActivity()
	{
		// Created here rather than in onCreate, so it already exists when onCreate calls
		// fetchRegularTransferInfoMessage.
		orderPresenter = new RegularTransferManager();
		orderMessageType = RegularOrderMessageType.Undefined.name();
	}
	
	@Override
	public int getContentView() {
		
		// Layout that must contain every id looked up in initViews.
		return R.layout.activity_regulartransfer_add;

	}  
		
	// Binds every UI field declared above by id; the casts must match the widget types in the
	// layout, and listeners are attached only later in onRegularTransferInfoMessage.
	@Override
	public void initViews() 
	{
        transferTypeLabel = (TextView) findViewById(R.id.transferTypeLabel);
        fromAccountLabel = (TextView) findViewById(R.id.fromAccountLabel);
        toAccountLabel = (TextView) findViewById(R.id.toAccountLabel);
        amountLabel = (TextView) findViewById(R.id.amountLabel);
        
        startDateRow = (LinearLayout) findViewById(R.id.startDateRow);
        startDateText = (TextView) findViewById(R.id.startDateText);
        startDateIcon = (ImageView) findViewById(R.id.startDateIcon);
        
        endDateRow = (LinearLayout) findViewById(R.id.endDateRow);
        endDateText = (TextView) findViewById(R.id.endDateText);
        endDateIcon = (ImageView) findViewById(R.id.endDateIcon);
        
        explanationInput = (IngEditText) findViewById(R.id.explanationInput);
        emailInput = (IngEditText) findViewById(R.id.emailInput);
        
        cancelButton = (Button) findViewById(R.id.cancelButton);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        
        infoMessageRow = (LinearLayout) findViewById(R.id.infoMessageRow);
        infoMessageText = (TextView) findViewById(R.id.infoMessageText);
	}
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null)
        {
        	// The screen runs without the support action bar.
        	actionBar.hide();
        }  
        
        // The presenter gets this activity as its listener; fetchEmailList starts loading the
        // saved addresses that onEmailSelected can fill in.
        transferPresenter = new RegularTransferPresenter(this);
        transferPresenter.fetchEmailList();
        
		Intent intent = getIntent();
        if (intent!=null)
        {
        	transferInputs = (TransferRequestModel) intent.getSerializableExtra("regular_extra_inputs");
        	// A missing transfer type falls back to Undefined; the later switches then leave the
        	// to-account text, the label and the message type unset.
        	transactionType = (intent.getSerializableExtra("regular_extra_transfer_type")!=null) ? (TransactionType) intent.getSerializableExtra("regular_extra_transfer_type") : TransactionType.Undefined;
        	// Source text is branch code, number, type and order; for example branch 101, number
        	// 2345, type 1, order 3 gives "101-2345 1-3".
        	fromAccountText = transferInputs.fromAccount.getBranch().getCode() + "-" + transferInputs.fromAccount.getNumber() + " " + transferInputs.fromAccount.getType() + "-" + transferInputs.fromAccount.getOrder();
        	amountText = AmountFormatter2.formatAmount(transferInputs.amount);
        	explanationText = transferInputs.description;
        	switch (transactionType)
    		{
				case IntraBankToAccount:
				case IntraBankToOtherAccount:
				case FutureDatedIntraBankToAccount:
				case RecordedIntraBankToAccount:
				case RecordedFutureDatedIntraBankToAccount:
					// Account-to-account types show the destination in the same branch-number
					// type-order form as the source.
					toAccountText = transferInputs.toAccount.getBranch().getCode() + "-" + transferInputs.toAccount.getNumber() + " " + transferInputs.toAccount.getType() + "-"+ transferInputs.toAccount.getOrder();
				break;
				
				case IntraBankToIBAN:
				case FutureDatedIntraBankToIBAN:
				case RecordedFutureDatedIntraBankToIBAN:
				case RecordedIntraBankToIBAN:
				case EFTToIBAN:
				case FutureDatedEFTToIBAN:
				case RecordedEFTToIBAN:
				case RecordedFutureDatedEFTToIBAN:
					// Every IBAN type, whether intra-bank or EFT, shows the destination as a
					// formatted IBAN built from the raw value.
					toAccountText = AmountFormatter2.formatIban(transferInputs.iban.getValue());
				break;
				
				default:
        	
    		}
        }
        
        // Intra-bank transfers to an account or an IBAN share one label and message type; the EFT
        // variants get the other-bank label.
        switch (transactionType)
		{
			case IntraBankToAccount:
			case IntraBankToOtherAccount:
			case FutureDatedIntraBankToAccount:
			case RecordedIntraBankToAccount:
			case RecordedFutureDatedIntraBankToAccount:
			case IntraBankToIBAN:
			case FutureDatedIntraBankToIBAN:
			case RecordedFutureDatedIntraBankToIBAN:
			case RecordedIntraBankToIBAN:
				transferTypeLabel.setText(getString(R.string.ingMK072_RegularTransferTypeLabel_IntraBank));
				orderMessageType =  RegularOrderMessageType.IntraBank.name();
			break;
			
			case EFTToIBAN:
			case FutureDatedEFTToIBAN:
			case RecordedEFTToIBAN:
			case RecordedFutureDatedEFTToIBAN:
				orderMessageType = RegularOrderMessageType.EFT.name();
				transferTypeLabel.setText(getString(R.string.ingMK119_RegularTransferTypeLabel_OtherBank));
			break;
			
			default:
				
			break;
		 }
        
		// Passes this activity as the info message listener; onRegularTransferInfoMessage then
		// fills and wires the screen.
		orderPresenter.fetchRegularTransferInfoMessage(orderMessageType, RegularTransferAddActivity.this);
    }


	@Override
	public void onRegularTransferInfoMessage(GetRegularMoneyTransferInfoMessageResponse response) 
	{
		// Texts prepared in onCreate are shown only now, so the screen stays unfilled until the
		// info message answer arrives.
		fromAccountLabel.setText(fromAccountText);
		toAccountLabel.setText(toAccountText);
		amountLabel.setText(amountText);
		explanationInput.setText(explanationText);
		            
		// Both the icon and the whole row open the same picker.
		startDateIcon.setOnClickListener(startDateClickListener);
		startDateRow.setOnClickListener(startDateClickListener);
			                          
		endDateIcon.setOnClickListener(endDateClickListener);
		endDateRow.setOnClickListener(endDateClickListener);
			                          
		cancelButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
		    {
				// Cancel closes the screen without sending any request.
				finish();
			}
		});
			                      
		emailInput.setOnFocusChangeListener(new OnFocusChangeListener() 
		{	
			public void onFocusChange(View v, boolean hasFocus) 
			{
			    // Checks only when focus leaves the field; an empty address is accepted, and a
			    // non-empty invalid one raises a toast but changes nothing else.
			    if (!hasFocus) 
			    {	
			    	String mail = emailInput.getText().toString();
			    	if (!(mail.length() == 0) && !AmountFormatter2.isValidEmail(mail))
			    	{
			    		Toast.makeText(RegularTransferAddActivity.this, getString(R.string.err1100_INCORRECT_EMAIL_ADDRESS), Toast.LENGTH_SHORT).show();
			        }
			   }
			}
		});
			                   
		emailInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable arg0) 
			{
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after)
			{
				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				 String mail = s.toString();
			     // Keeps confirm disabled while the field holds non-empty invalid text; clearing
			     // the field or making it valid enables it again.
			     if (!(mail.length() == 0) && !AmountFormatter2.isValidEmail(mail)) 
			     {
			    	 confirmButton.setEnabled(false);
			     }
			     else
			     {
			        confirmButton.setEnabled(true);
			     }
				
			}
		});
			                
			                 
		confirmButton.setOnClickListener(new OnClickListener()
		{
			@Override
		    public void onClick(final View v) 
		    {
			 
		      MailAddress mailAddress = new MailAddress();
		      boolean sendEmail = false;
		      	
		      // An empty field means no email is sent; a non-empty one must pass isValidEmail
		      // again here, because confirm can still be enabled if the text was never changed.
		      if (!(emailInput.getText().length() == 0)) 
		      {
		         if (!AmountFormatter2.isValidEmail(emailInput.getText().toString())) 
		         {
		            Toast.makeText(RegularTransferAddActivity.this, getString(R.string.err1100_INCORRECT_EMAIL_ADDRESS), Toast.LENGTH_SHORT).show();
		            return;
		         } 
		        sendEmail = true;
		        mailAddress.setAddress(emailInput.getText().toString());
		      }
		      // Summary rows are added in display order: from account, destination, amount,
		      // optional explanation, email, start date, end date.
		      summaryItems.clear();
		      String approvalTypeList;
		      switch (transactionType)
		      {
					case IntraBankToAccount:
					case IntraBankToOtherAccount:
					case FutureDatedIntraBankToAccount:
					case RecordedIntraBankToAccount:
					case RecordedFutureDatedIntraBankToAccount:
						
						// Account destinations use the account objects' own formatted strings, not
						// the texts built in onCreate.
						summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ing2334_FROM_ACCOUNT,getString(R.string.ing2334_FROM_ACCOUNT),transferInputs.fromAccount.getFormattedString()));
			            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMK119_IBAN_ACCOUNT,getString(R.string.ingMK119_IBAN_ACCOUNT),transferInputs.toAccount.getFormattedString()));
			            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMK096_AMOUNT,getString(R.string.ingMK096_AMOUNT),AmountFormatter2.formatAmount(transferInputs.amount)));
			            if(explanationInput.getText().toString().length()>0)
			            {
			                summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ing1172_EXPLANATION,getString(R.string.ing1172_EXPLANATION),explanationInput.getText().toString()));
			            }
			            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ing1691_EMAIL_ADDRESS,getString(R.string.ing1691_EMAIL_ADDRESS),mailAddress.getAddress()));
			            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMKT005_START_DATE,getString(R.string.ingMKT005_START_DATE),DateConverter.formatDate(startDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR)));
			            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMKT006_END_DATE,getString(R.string.ingMKT006_END_DATE),DateConverter.formatDate(endDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR)));
			            // The approval resources JSON is built from the finished summary list, so
			            // every row must be added before this call.
			            approvalTypeList = ApprovalResourceHelper.toApprovalResourcesJson(RegularTransferAddActivity.this, summaryItems);
			            // The current time goes in as the transaction date, while startDate and
			            // endDate give the regular order's range; the Regular source type marks
			            // the request as coming from this screen.
			            transferPresenter.confirmMoneyOrderToAccount(sendEmail, mailAddress, approvalTypeList, transferInputs.fromAccount, transferInputs.toAccount, transferInputs.amount, new Date(), explanationInput.getText().toString(), transferInputs.paymentType, TransferSourceTypesEnum.Regular, recordedTransfer, startDate.getTime(), endDate.getTime());
				   		break;
						
						case IntraBankToIBAN:
						case FutureDatedIntraBankToIBAN:
						case RecordedFutureDatedIntraBankToIBAN:
						case RecordedIntraBankToIBAN:
							summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ing2334_FROM_ACCOUNT,getString(R.string.ing2334_FROM_ACCOUNT),transferInputs.fromAccount.getFormattedString()));
				            // IBAN destinations here are formatted from the IBAN's formatted
				            // value, whereas onCreate used the raw value.
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMK119_IBAN_ACCOUNT,getString(R.string.ingMK119_IBAN_ACCOUNT),AmountFormatter2.formatIban(transferInputs.iban.getFormattedValue())));
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMK096_AMOUNT,getString(R.string.ingMK096_AMOUNT),AmountFormatter2.formatAmount(transferInputs.amount)));
				            if(explanationInput.getText().toString().length()>0)
				            {
				                summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ing1172_EXPLANATION,getString(R.string.ing1172_EXPLANATION),explanationInput.getText().toString()));
				            }
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ing1691_EMAIL_ADDRESS,getString(R.string.ing1691_EMAIL_ADDRESS),mailAddress.getAddress()));
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMKT005_START_DATE,getString(R.string.ingMKT005_START_DATE),DateConverter.formatDate(startDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR)));
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMKT006_END_DATE,getString(R.string.ingMKT006_END_DATE),DateConverter.formatDate(endDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR)));
				            approvalTypeList = ApprovalResourceHelper.toApprovalResourcesJson(RegularTransferAddActivity.this, summaryItems);
				            transferPresenter.confirmInternalTransferToIban(sendEmail, mailAddress, approvalTypeList, transferInputs.fromAccount, transferInputs.iban, transferInputs.amount, new Date(), explanationInput.getText().toString(), transferInputs.paymentType, TransferSourceTypesEnum.Regular, recordedTransfer, startDate.getTime(), endDate.getTime());
				   		break;
						
						case EFTToIBAN:
						case FutureDatedEFTToIBAN:
						case RecordedEFTToIBAN:
						case RecordedFutureDatedEFTToIBAN:
							summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ing2334_FROM_ACCOUNT,getString(R.string.ing2334_FROM_ACCOUNT),transferInputs.fromAccount.getFormattedString()));
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMK119_IBAN_ACCOUNT,getString(R.string.ingMK119_IBAN_ACCOUNT),AmountFormatter2.formatIban(transferInputs.iban.getFormattedValue())));
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMK096_AMOUNT,getString(R.string.ingMK096_AMOUNT),AmountFormatter2.formatAmount(transferInputs.amount)));
				            if(explanationInput.getText().toString().length()>0)
				            {
				                summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ing1172_EXPLANATION,getString(R.string.ing1172_EXPLANATION),explanationInput.getText().toString()));
				            }
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ing1691_EMAIL_ADDRESS,getString(R.string.ing1691_EMAIL_ADDRESS),mailAddress.getAddress()));
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMKT005_START_DATE,getString(R.string.ingMKT005_START_DATE),DateConverter.formatDate(startDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR)));
				            summaryItems.add(new MenuListAdapter.ExternalMenuItem(R.string.ingMKT006_END_DATE,getString(R.string.ingMKT006_END_DATE),DateConverter.formatDate(endDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR)));
				            approvalTypeList = ApprovalResourceHelper.toApprovalResourcesJson(RegularTransferAddActivity.this, summaryItems);
				            // The EFT call takes the same arguments as the internal IBAN call plus
				            // the transfer's identification.
				            transferPresenter.confirmEftToIban(sendEmail, mailAddress, approvalTypeList, transferInputs.fromAccount, transferInputs.iban, transferInputs.amount, new Date(), explanationInput.getText().toString(), transferInputs.paymentType, TransferSourceTypesEnum.Regular, recordedTransfer, startDate.getTime(), endDate.getTime(), transferInputs.identification);
				   		break;
						
						// Undefined or unrecognised types make confirm do nothing beyond clearing
						// the summary list.
						default:
						break;
		      }
		    }
		  });
			                    
			                    
		// Defaults are one and two months from today; for example, opened on 10 Jan the start is
		// 10 Feb and the end is 10 Mar. Calendar.add clamps the day, so 31 Jan plus one month
		// gives the last day of February.
		startDate = Calendar.getInstance();
		startDate.add(Calendar.MONTH, 1);
		endDate = Calendar.getInstance();
		endDate.add(Calendar.MONTH, 2);
			                      
		// The info row appears only when the response carries a message; otherwise it takes no
		// space.
		if (response.getInfoMessage()!=null)
		{
			infoMessageRow.setVisibility(View.VISIBLE);
			infoMessageText.setText(response.getInfoMessage());
		}
		else 
		{
			infoMessageRow.setVisibility(View.GONE);
		}
		// Must run after startDate and endDate are set, since it formats both.
		updateDateLabels();
	}
	
	private OnDateSetListener startDateListener = new OnDateSetListener()
	{
	    // The picker's month is zero-based, as Calendar.MONTH expects, so the values are set
	    // straight on startDate.
	    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) 
	    	{
	            startDate.set(Calendar.YEAR, year);
	            startDate.set(Calendar.MONTH, month);
	            startDate.set(Calendar.DAY_OF_MONTH, day);
	            
	            // The bounds are set only by startDateClickListener, which opens this picker;
	            // clamping is skipped if they are missing.
	            if(minStartDate != null && maxStartDate != null)
	            {
	        		Calendar minMaxDate = Calendar.getInstance();
	        		if(!AmountFormatter2.isOnOrAfter(day, month, year, minStartDate))
	            	{
	        			minMaxDate.setTime(minStartDate);
	        			// Clamping replaces startDate with a new Calendar at the bound's exact
	        			// time of day, not the time the old calendar held.
	        			startDate = minMaxDate;
	            	}
	        		else if(!AmountFormatter2.isOnOrBefore(day, month, year, maxStartDate))
	        		{
	        			minMaxDate.setTime(maxStartDate);
	        			startDate = minMaxDate;
	        		}
	            }
	            
	            // Keeps the end after the start; for example, picking 15 Mar as start with end 10
	            // Mar moves the end to 15 Apr.
	            if(startDate.after(endDate))
	            {
	            	endDate.setTime(startDate.getTime());
	            	endDate.add(Calendar.MONTH, 1);
	            }
	            updateDateLabels();
	         }

	};
	
	private OnDateSetListener endDateListener = new OnDateSetListener()
	{
	    // Unlike the start listener, this one does not move the other date; the picker's minimum,
	    // one day after the start, is what keeps the end after it.
	    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) 
	    {

	            endDate.set(Calendar.YEAR, year);
	            endDate.set(Calendar.MONTH, month);
	            endDate.set(Calendar.DAY_OF_MONTH, day);
	            
	            if(minEndDate != null && maxEndDate != null)
	            {
	        		Calendar minMaxDate = Calendar.getInstance();
	            	// Same clamping as the start date, against the bounds computed when the end
	            	// picker was opened.
	            	if(!AmountFormatter2.isOnOrAfter(day, month, year, minEndDate))
	            	{
	        			minMaxDate.setTime(minEndDate);
	        			endDate = minMaxDate;
	            	}
	        		else if(!AmountFormatter2.isOnOrBefore(day, month, year, maxEndDate))
	        		{
	        			minMaxDate.setTime(maxEndDate);
	        			endDate = minMaxDate;
	        		}
	            }
	            updateDateLabels();
	         }

	};
	
	// Rewrites both date texts from the current calendars; every code path that changes startDate
	// or endDate calls it afterwards.
	public final void updateDateLabels()
	{
		String startDateTextValue = DateConverter.formatDate(startDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
	    startDateText.setText(startDateTextValue);
	    String endDateTextValue = DateConverter.formatDate(endDate.getTime(), DateConverter.DateFormatType.DDMMYYYYWithDot, DateConverter.DateLocaleLanguage.TR);
	    endDateText.setText(endDateTextValue);
		
	}  
	
	private OnClickListener startDateClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{

			// The earliest start is tomorrow at the current time of day, recomputed on every
			// opening so it follows the clock.
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, 1);
			long minTime = c.getTimeInMillis();
			minStartDate = new Date(minTime);
			
			// The dialog opens on the current startDate, so it needs onRegularTransferInfoMessage
			// to have set it; the click listeners are attached there, which ensures this.
			DatePickerWrapper datePicker = new DatePickerWrapper(RegularTransferAddActivity.this, startDateListener, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
			DatePicker dp = datePicker.dialog.getDatePicker();
			dp.setMinDate(minTime);
			// The maximum is also kept in maxStartDate so startDateListener can clamp to the same
			// bound the picker shows.
			long maxTime = System.currentTimeMillis() + maxStartRangeInMillis;
			maxStartDate = new Date(maxTime);
			dp.setMaxDate(maxTime);
			datePicker.dialog.show();
		}
	};
	
	private OnClickListener endDateClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			// The earliest end is startDate plus one day at the start's time of day, taken when
			// the picker opens; a later start change is not reflected until it is opened again.
			long minTime = startDate.getTimeInMillis() + oneDayInMillis;
			minEndDate = new Date(minTime);
			
			DatePickerWrapper datePicker = new DatePickerWrapper(RegularTransferAddActivity.this, endDateListener, endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
			DatePicker dp = datePicker.dialog.getDatePicker();
			dp.setMinDate(minTime);
			// Measured from now rather than from the start date, at three times the start offset.
			long maxTime = System.currentTimeMillis() + (maxStartRangeInMillis * 3);
			maxEndDate = new Date(maxTime);
			dp.setMaxDate(maxTime);
			datePicker.dialog.show();
		}
	};

	// Not used by this screen; present because RegularTransferListener declares it.
	@Override
	public void onRegularTransferDetailLoaded(GetRegularTransferDetailResponse response) 
	{

	}
	
	@Override
	public void onMoneyOrderExecuted(ExecuteMoneyOrderToAccountResponse response) 
	{
		// The money order and internal IBAN results share one success text; EFT has its own.
		showSuccessScreen(getString(R.string.ingMK146_MONEYORDER_SUCCESS_TEXT), response.getApprovalId());
	}
	@Override
	public void onInternalTransferExecuted(ExecuteInternalMoneyTransferToIbanResponse response) {
		showSuccessScreen(getString(R.string.ingMK146_MONEYORDER_SUCCESS_TEXT), response.getApprovalId());
	}
	@Override
	public void onEftToIbanExecuted(ExecuteEftToIbanResponse response) {
		showSuccessScreen(getString(R.string.ingMK147_EFT_SUCCESS_TEXT), response.getApprovalId());
	}
	@Override
	public void onEmailSelected(Email email) 
	{
		// A null selection leaves the field as it was; setting text runs the TextWatcher, which
		// updates the confirm button for the new address.
		if(email!=null)
		{
			emailInput.setText(email.getEmail());
		}
		
	}
	
	
	//show success screen
    private void showSuccessScreen(String successText, long approvalId){
        // A positive approval id means the request waits for approval: the page shows the approval
        // warning with the id as request number, an action listing the approvers, and the alert
        // animation. Otherwise it shows the plain success text with the normal animation.
        LinkedList<SuccessAction> successActions = new LinkedList<SuccessAction>();
        SuccessPageModel successModel;
        SuccessPageInfo info = new SuccessPageInfo(successText);
        int animationGifResId;

        if (approvalId > 0) {
            String approvalWarning = getString(R.string.ing1717_APPROVEWARNING_INFO);
            info = new SuccessPageInfo(approvalWarning, null, getString(R.string.ing2353_RequestId), String.valueOf(approvalId));
            successActions.add(new ApprovalUsersSuccessAction(approvalId));
            animationGifResId = R.drawable.success_face_alert;
        } else {
            animationGifResId = R.drawable.success_face;
        }

        // The page model is built from the info and animation chosen above, with no title and the
        // primary text treated as HTML.
        SuccessPageModel.Builder successBuilder = new SuccessPageModel.Builder();
        successBuilder.title = null;
        successBuilder.isPrimaryHtml = true;
        successBuilder.info = info;
        successBuilder.gifId = animationGifResId;
        successModel = successBuilder.build();
        // The success intent is built with finish-on-launch set and handed to
        // launchIntentAndFinish together with this activity.
        SuccessActivity.launchIntentAndFinish(this, new SuccessPageBuilder(this).init()
                .setPage(successModel)
                .setActions(successActions)
                .setFinishOnLaunch(true)
                .toIntent(), true);
    }
	// Empty; this screen does not list regular transfers.
	@Override
	public void onRegularTransfersLoaded(ArrayList<RegularTransfer> transfers) {
		
	}

	// Empty; this screen does not delete regular transfers.
	@Override
	public void onRegularTransferDeleted(long arg0) {
		
	}
}
