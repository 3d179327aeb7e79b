package lor.and.company.kompanion

import lor.and.company.kompanion.core.ads.AdInterruptActivity
import lor.and.company.kompanion.helpers.DBHelper

class InstantGlobalEditor : AdInterruptActivity() {
    companion object {
        val types: List<String> = listOf("string", "integer","double", "boolean" )
        val actions: List<String> = listOf("add", "subtract", "replace")
    }
    override fun OnCreate() {
        var price: Double
        var num2: Int
        val name =
            checker.getString("name", false)
        // Without a "type" the value is treated as a string.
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
                val tm = DBHelper.IntegerEntry.getOrCreate(name!!)
                // A never-set integer starts from "default", or 0 when that is missing too.
                num2 = when (tm.value) {
                    null -> {
                        checker.getInt("default", true) ?: 0
                    }
                    else -> {
                        tm.value!! as Int
                    }
                }
                // With no "val2", add and subtract step by 1 and replace writes 1.
                var num3 = 1
                val scan = checker.getInt("val2")
                if (scan != null) {
                    num3 = scan
                }
                // A missing action matches no branch and the stored value is saved unchanged.
                var op = checker.getChoice("action", actions)
                when (op) {
                    "subtract" -> tm.value = num2 - num3
                    "add" -> tm.value = num2 + num3
                    "replace" -> tm.value = num3
                }
                tm.save()
                helper.sendData("num.$name", tm.value.toString())
            }
            "double" ->{
                val tm = DBHelper.FloatEntry.getOrCreate(name!!)
                price = when (tm.value) {
                    null -> {
                        checker.getDouble("default", true) ?: 0.0
                    }
                    else -> {
                        tm.value!!.toDouble()
                    }
                }
                var sellPrice = 1.0
                val scan = checker.getDouble("val2")
                if (scan != null) {
                    sellPrice = scan
                }
                // Here a missing action matches no branch and the stored value is saved unchanged.
                var op = checker.getChoice("action", actions)
                when (op) {
                    "subtract" -> tm.value = price - sellPrice
                    "add" -> tm.value = price + sellPrice
                    "replace" -> tm.value = sellPrice
                }
                tm.save()
                helper.sendData("dec.$name", tm.value.toString())
            }
            "boolean" ->{
                val bool = DBHelper.BooleanEntry.getOrCreate(name!!)
                var nm = when (bool.value) {
                    null -> {
                        checker.getBoolean("default", true) ?: false
                    }
                    else -> {
                        bool.value!! as Boolean
                    }
                } as Boolean
                // Booleans ignore "action" and "val2": each call flips the stored value, starting
                // from "default" or false.
                bool.value = !nm
                bool.save()
                helper.sendData("bool.$name", bool.value.toString())
            }
        }

        exit()
    }
}
