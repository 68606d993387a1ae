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
        val lastIndex = activities.size-1
        if (lastIndex>=0){

            var index=0;

            while (true){
                val element = activities[index]
                if (element.javaClass == cls) {
                    finishActivity(element)

                }
                index++
                if (index>lastIndex){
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
