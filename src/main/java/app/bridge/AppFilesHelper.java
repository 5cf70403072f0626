/*
 * Returns the absolute path of the app files directory, using the context from AppContextHolder,
 * or null when getFilesDir gives none.
 */
package app.bridge;

import android.content.Context;

import java.io.File;

public class AppFilesHelper {

    public static String GetAndroidContextFilesDir(){
        Context context = AppContextHolder.GetAppContext();
        File filesDir = context.getFilesDir();
        if(filesDir != null){
            return filesDir.getAbsolutePath();
        }
        return null;
    }

}
