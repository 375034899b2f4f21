package app.util.values

import app.json2.NumericText
import app.json2.NumericTextMatchers

/**
 * Extension form of NumericTextMatchers.matchesNumber; a null text matches no number.
 */
fun NumericText?.matchesNumber(number: Int): Boolean = NumericTextMatchers.matchesNumber(this, number)
