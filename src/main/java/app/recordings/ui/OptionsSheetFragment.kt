/*
 * Presents a list of string choices as an option dialog and reports the picked position to
 * whichever OptionListener it can find. newInstance stores the strings and an optional preselected
 * index in the arguments, and buildItems turns them into options whose ids are their positions.
 * onItemSelected dismisses the dialog and then searches for a listener in this order: the
 * activity, the nearest parent fragment, the activity's top-level fragments, their child
 * fragments, and finally this dialog's own children.
 */
package app.recordings.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.options2.OptionSelectorDialog
import app.ui.options.SimpleOption

class OptionsSheetFragment : OptionSelectorDialog<SimpleOption>() {

    companion object {
        fun newInstance(options: List<String>, selectedOption: Int?): OptionsSheetFragment {
            val fragment = OptionsSheetFragment()
            val args = Bundle()
            val arr = options.toTypedArray()
            args.putStringArray("options", arr)
            // Leaving the index out makes buildItems fall back to the first option.
            if (selectedOption != null) {
                args.putInt("selected_option", selectedOption)
            }
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun buildItems(): List<SimpleOption> {
        val arguments2 = getArguments()
        val options = arguments2!!.getStringArray("options")!!

        val arguments3 = getArguments()
        val selectedIndex = arguments3!!.getInt("selected_option", 0)

        val mutableList = java.util.ArrayList<SimpleOption>(options.size)

        for (option in options) {
            // The id is the list size before adding, so ids run 0, 1, 2 and so on in array order.
            val newItem = SimpleOption(mutableList.size, option, null)
            // Matching is by text, not position: with options A, B, A and index 0, both A entries
            // match, and the last one, id 2, ends up selected. An index outside the array throws
            // on the first pass; an empty array never reaches this check.
            if (option == options[selectedIndex]) {
                selectedItem = newItem
            }
            mutableList.add(newItem)
        }

        return mutableList
    }

    override fun onItemSelected(option: SimpleOption) {
        dismiss()
        var target: OptionListener?
        if ((this as Any) is OptionListener) {
            target = this as OptionListener
        } else {
            target = getActivity() as? OptionListener
            if (target == null) {
                // Walk up the parent fragments first
                var ancestor: Fragment? = getParentFragment()
                while (ancestor != null && ancestor !is OptionListener) {
                    ancestor = ancestor.getParentFragment()
                }
                if (ancestor != null) {
                    target = ancestor as OptionListener
                } else {
                    // Then the activity's fragments and their children, then this fragment's children
                    var found: OptionListener? = null
                    val activity2 = getActivity() as? AppCompatActivity
                    if (activity2 != null) {
                        val searchFragments = activity2.getSupportFragmentManager().getFragments()
                        for (maybe in searchFragments) {
                            if (maybe is OptionListener) {
                                found = maybe
                                break
                            }
                        }
                        if (found == null) {
                            for (fragment in searchFragments) {
                                // Fragments that are not added are skipped before their child
                                // manager is queried.
                                if (fragment.isAdded) {
                                    for (maybe2 in fragment.getChildFragmentManager().getFragments()) {
                                        if (maybe2 is OptionListener) {
                                            found = maybe2
                                            break
                                        }
                                    }
                                    // Stops the outer loop at the first match, so the earliest
                                    // fragment in the manager's list wins.
                                    if (found != null) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (found == null && isAdded) {
                        for (maybe in getChildFragmentManager().getFragments()) {
                            if (maybe is OptionListener) {
                                found = maybe
                                break
                            }
                        }
                    }
                    target = found
                }
            }
        }

        // If no listener was found anywhere, this throws a NullPointerException after dismiss has
        // already been called.
        val caller = target!!
        caller.onOptionSelected(option.id)
    }

    interface OptionListener {
        fun onOptionSelected(selectedId: Int)
    }
}
