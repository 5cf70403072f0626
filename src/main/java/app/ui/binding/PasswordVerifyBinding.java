/*
 * Inflates or wraps the password_verify layout and exposes its two TextViews alongside the
 * LinearLayout root. Both inflate overloads end in bind. Bind casts the root, looks up tv_char and
 * then tv_chinese, and either builds the binding or throws a NullPointerException naming the first
 * ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

/**
 * Typed references to password_verify. ll is the root itself, so ll and getRoot return the same
 * LinearLayout.
 */
public final class PasswordVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvChar;

  @NonNull
  public final TextView tvChinese;

  private PasswordVerifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tvChar, @NonNull TextView tvChinese) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvChar = tvChar;
    this.tvChinese = tvChinese;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordVerifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because the cast comes first, a root of any other type fails with ClassCastException
      // before the TextViews are searched.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv_char;
      // findViewById searches the root and its descendants. A view with this ID that is not a
      // TextView throws ClassCastException at the assignment, before it reaches the null check.
      TextView tvChar = rootView.findViewById(id);
      if (tvChar == null) {
        break missingId;
      }

      id = R.id.tv_chinese;
      TextView tvChinese = rootView.findViewById(id);
      if (tvChinese == null) {
        break missingId;
      }

      return new PasswordVerifyBinding((LinearLayout) rootView, ll, tvChar, tvChinese);
    }
    // If tv_char is missing, tv_chinese is never looked up, so only one ID reaches the message
    // even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
