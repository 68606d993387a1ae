// Stand-in for what the Kotlin Android Extensions plugin generated for layout activity_call_list:
// that plugin does not run with this build, so its view properties are written out here.
package kotlinx.android.synthetic.main.activity_call_list

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.R

val Activity.recy_call_list: RecyclerView
    get() = findViewById(R.id.recy_call_list)

val Activity.img_back_call_list: ImageView
    get() = findViewById(R.id.img_back_call_list)

val Activity.img_ringting: ImageView
    get() = findViewById(R.id.img_ringting)
