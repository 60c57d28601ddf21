package com.dorvevel.networking.model.response.cheque;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.cheque.ChequePortfolio;

import java.util.List;

/**
 * 
 * This class is the response class of get cheque portfolio information service.
 *     
 *
 */
public class GetChequeListResponse {

	public List<ChequePortfolio> getChequePortfolioList() {
		return chequePortfolioList;
	}

	/**
	 * There is no setter; Gson fills this by reflection and leaves it null when
	 * "ChequePortfolioList" is absent.
	 */
	@SerializedName("ChequePortfolioList")
	private List<ChequePortfolio> chequePortfolioList;
	
}
