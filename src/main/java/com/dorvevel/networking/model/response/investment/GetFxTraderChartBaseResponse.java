/*
 * An empty common supertype shared by the fx trader rate and amount responses.
 */
package com.dorvevel.networking.model.response.investment;

public class GetFxTraderChartBaseResponse {
}
