/*
 * Edits one named global value in place and publishes it. The type parameter picks the store
 * (string, integer, double or boolean, defaulting to string) and the key prefix str., num., dec.
 * or bool. Numeric types apply an add, subtract or replace action with val2 to the stored value,
 * booleans are toggled, and strings are overwritten with value. The entry is loaded or created by
 * name, saved and sent through helper.sendData, then exit() is called.
 */
package lor.and.company.kompanion

import lor.and.company.kompanion.core.ads.AdInterruptActivity
import lor.and.company.kompanion.helpers.DBHelper

class InstantGlobalEditor : AdInterruptActivity() {
    companion object {
        val types: List<String> = listOf("string", "integer","double", "boolean" )
        val actions: List<String> = listOf("add", "subtract", "replace")
    }
    override fun OnCreate() {
        var currentDouble: Double
        var currentInt: Int
        val name =
            checker.getString("name", false)
        var type = checker.getChoice("type", types, true)
        if(type == null){
            type = "string"
        }
        when(type) {
            "string"->{
                val txt = DBHelper.TextEntry.getOrCreate(name!!)
                txt.value = checker.getString("value")
                txt.save()
                helper.sendData("str.$name", txt.value)
            }
            "integer" ->{
                val entry = DBHelper.IntegerEntry.getOrCreate(name!!)
                // A value never stored starts from the default parameter, or 0 without one; e.g.
                // stored 5, val2 3, subtract saves 2, while add with no val2 saves 6.
                currentInt = when (entry.value) {
                    null -> {
                        checker.getInt("default", true) ?: 0
                    }
                    else -> {
                        entry.value!!
                    }
                }
                // Without val2, add and subtract step by 1 and replace sets 1.
                var operand = 1
                val givenOperand = checker.getInt("val2")
                if (givenOperand != null) {
                    operand = givenOperand
                }
                // A missing action matches no branch and the stored value is saved unchanged.
                var op = checker.getChoice("action", actions)
                when (op) {
                    "subtract" -> entry.value = currentInt - operand
                    "add" -> entry.value = currentInt + operand
                    "replace" -> entry.value = operand
                }
                entry.save()
                helper.sendData("num.$name", entry.value.toString())
            }
            "double" ->{
                val entry = DBHelper.FloatEntry.getOrCreate(name!!)
                currentDouble = when (entry.value) {
                    null -> {
                        checker.getDouble("default", true) ?: 0.0
                    }
                    else -> {
                        entry.value!!
                    }
                }
                var operand = 1.0
                val givenOperand = checker.getDouble("val2")
                if (givenOperand != null) {
                    operand = givenOperand
                }
                // Same rules as the integer branch, including an absent action leaving the value
                // unchanged; e.g. stored 1.5, replace with val2 0.25 saves 0.25.
                var op = checker.getChoice("action", actions)
                when (op) {
                    "subtract" -> entry.value = currentDouble - operand
                    "add" -> entry.value = currentDouble + operand
                    "replace" -> entry.value = operand
                }
                entry.save()
                helper.sendData("dec.$name", entry.value.toString())
            }
            "boolean" ->{
                val bool = DBHelper.BooleanEntry.getOrCreate(name!!)
                // Each call inverts the value, so a first call with no stored value and no default
                // stores true.
                var current = when (bool.value) {
                    null -> {
                        checker.getBoolean("default", true) ?: false
                    }
                    else -> {
                        bool.value!!
                    }
                }
                bool.value = !current
                bool.save()
                helper.sendData("bool.$name", bool.value.toString())
            }
        }

        exit()
    }
}
