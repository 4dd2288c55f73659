package com.telrenor.athena.utility.service;

/**
 * Stand-in for the outside utility library's amount formatter: sign, rupee sign, absolute amount
 * (-250 gives "-₹250", 0 gives "+₹0").
 */
public final class CurrencyStyleFormatter {

    private CurrencyStyleFormatter() {
    }

    public static String format(int amount) {
        return (amount >= 0 ? "+" : "-") + "\u20b9" + Math.abs(amount);
    }
}
