package app.support

import android.app.Activity

class ActivityStack {
    @JvmField
    val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
      activities.add(activity)
    }

    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            activity.finish()
        }
    }

    fun finishActivitiesByClass(cls: Class<*>) {
        val size = activities.size-1
        if (size>=0){

            var diff=0;

            while (true){
                val element = activities[diff]
                if (element.javaClass == cls) {
                    finishActivity(element)

                }
                diff++
                if (diff>size){
                    break
                }
            }
        }

        activities.removeAll { it.javaClass == cls }
    }

    companion object {
        @JvmField
        val instance = ActivityStack()
    }

}
