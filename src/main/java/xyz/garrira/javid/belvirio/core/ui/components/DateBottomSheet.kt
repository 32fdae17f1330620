/*
 * Shows a bottom sheet with three pickers for a Jalali (Shamsi) year, month and day, starting from
 * the Jalali parts of a Gregorian timestamp. On confirm it converts the picked date back to a
 * Gregorian timestamp and passes it out. The three selections live in local Compose state. The day
 * range follows the selected year and month through DateTimeUtils. On compact windows the sheet
 * animates closed before onDismiss runs; on other window sizes it is dismissed at once.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.choose_date_button
import belvirio.composeapp.generated.resources.month_1
import belvirio.composeapp.generated.resources.month_10
import belvirio.composeapp.generated.resources.month_11
import belvirio.composeapp.generated.resources.month_12
import belvirio.composeapp.generated.resources.month_2
import belvirio.composeapp.generated.resources.month_3
import belvirio.composeapp.generated.resources.month_4
import belvirio.composeapp.generated.resources.month_5
import belvirio.composeapp.generated.resources.month_6
import belvirio.composeapp.generated.resources.month_7
import belvirio.composeapp.generated.resources.month_8
import belvirio.composeapp.generated.resources.month_9
import xyz.garrira.javid.belvirio.core.ui.LocalWindowSize
import xyz.garrira.javid.belvirio.core.ui.WindowSize
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils

/**
 * DateBottomSheet
 * A reusable Bottom Sheet containing three NumberPickers (Year, Month and Day)
 * for selecting a date in the Shamsi (Jalali) calendar.
 *
 * @param initialDate The initial Gregorian timestamp to display.
 * @param onDateSelected Callback with the selected Gregorian timestamp.
 * @param onDismiss Callback to dismiss the sheet.
 * @param sheetState The state of the bottom sheet.
 */
@Composable
fun DateBottomSheet(
    initialDate: Long,
    onDateSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Scope tied to this composition, used to run the suspending hide animation from the button's
    // click handler.
    val scope = rememberCoroutineScope()
    // Read once per composition to choose between animated hiding and direct dismissal when the
    // date is confirmed.
    val windowSize = LocalWindowSize.current

    // 1. Calculate initial values
    val initialParts = remember(initialDate) {
        // Recomputed only when initialDate changes, so recompositions caused by picker scrolling
        // do not repeat the conversion.
        DateTimeUtils.getJalaliDateParts(initialDate)
    }

    // These three states take their starting values from initialParts and are then changed only by
    // the pickers' onValueChange callbacks.
    var selectedYear by remember { mutableStateOf(initialParts.year) }
    var selectedMonth by remember { mutableStateOf(initialParts.month) }
    var selectedDay by remember { mutableStateOf(initialParts.dayOfMonth) }
    // Recomputed on every recomposition from the current year and month. It sets the upper end of
    // the day picker's range and also clamps the day on confirm.
    val lastDay = DateTimeUtils.jalaliMonthLength(selectedYear, selectedMonth)

    // 2. Month Names (Localized)
    val month1 = stringResource(Res.string.month_1)
    val month2 = stringResource(Res.string.month_2)
    val month3 = stringResource(Res.string.month_3)
    val month4 = stringResource(Res.string.month_4)
    val month5 = stringResource(Res.string.month_5)
    val month6 = stringResource(Res.string.month_6)
    val month7 = stringResource(Res.string.month_7)
    val month8 = stringResource(Res.string.month_8)
    val month9 = stringResource(Res.string.month_9)
    val month10 = stringResource(Res.string.month_10)
    val month11 = stringResource(Res.string.month_11)
    val month12 = stringResource(Res.string.month_12)
    // Rebuilt only when a localized name changes. Index 0 holds month 1, which is why the month
    // label subtracts one from the picked value.
    val months = remember(
        month1,
        month2,
        month3,
        month4,
        month5,
        month6,
        month7,
        month8,
        month9,
        month10,
        month11,
        month12
    ) {
        listOf(
            month1,
            month2,
            month3,
            month4,
            month5,
            month6,
            month7,
            month8,
            month9,
            month10,
            month11,
            month12
        )
    }

    AdaptiveSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The year picker is limited to 1300..1499. The month label maps any value outside
            // 1..12 to an empty string, so it never indexes past the list.
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Year Picker (1300 to 1499)
                NumberPicker(
                    modifier = Modifier.width(80.dp),
                    value = selectedYear,
                    range = 1300..1499,
                    onValueChange = { selectedYear = it },
                    label = { it.toString() }
                )

                Spacer(modifier = Modifier.Companion.width(16.dp))

                // Month Picker (Persian Month Names)
                NumberPicker(
                    modifier = Modifier.width(140.dp),
                    value = selectedMonth,
                    onValueChange = { selectedMonth = it },
                    range = 1..12,
                    label = { monthIndex ->
                        if (monthIndex in 1..12)
                            months[monthIndex - 1]
                        else ""
                    }
                )

                // Day labels are zero-padded to two digits, so 5 shows as "05".
                Spacer(modifier = Modifier.Companion.width(16.dp))

                // Day Picker (1 to the month's last day)
                NumberPicker(
                    modifier = Modifier.width(80.dp),
                    value = selectedDay,
                    onValueChange = { selectedDay = it },
                    range = 1..lastDay,
                    label = { it.toString().padStart(2, '0') }
                )
            }

            Spacer(modifier = Modifier.Companion.height(24.dp))

            // The day is clamped because selectedDay can still hold a value from a longer month.
            // For example, day 31 kept after switching to a month whose lastDay is 30 is sent as
            // day 30. onDateSelected is called before any hiding begins, so the caller gets the
            // date even if the animation does not finish.
            TextButton(
                onClick = {
                    val result =
                        DateTimeUtils.jalaliToGregorian(selectedYear, selectedMonth, selectedDay.coerceAtMost(lastDay))
                    onDateSelected(result)
                    if (windowSize == WindowSize.Compact) {
                        // hide suspends until the sheet's closing animation ends.
                        // invokeOnCompletion runs when the job finishes, including when it is
                        // cancelled.
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // onDismiss runs only if the sheet really ended up hidden. If the hide
                            // is interrupted and the sheet stays visible, onDismiss is not called.
                            if (!sheetState.isVisible) {
                                onDismiss()
                            }
                        }
                    } else {
                        // On non-compact window sizes no hide animation runs, and the sheet is
                        // dismissed directly.
                        onDismiss()
                    }

                },
                modifier = Modifier.Companion.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(Res.string.choose_date_button),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

}
