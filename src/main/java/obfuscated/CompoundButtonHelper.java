/*
 * Tints a CompoundButton's button drawable and loads that drawable and its tint from XML
 * attributes. loadFromAttributes picks the drawable, trying buttonCompat before android:button,
 * and hands tint values to CompoundButtonCompat. setButtonTintList and setButtonTintMode store a
 * value plus a flag, which applyButtonTint reads each time it runs.
 */
package obfuscated;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonHelper {
    public final CompoundButton view;

    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;

    /**
     * Set by toggleApply after it applies the tint; the next toggleApply only clears it.
     */
    public boolean skipNextApply;

    public CompoundButtonHelper(CompoundButton view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // The typed array is recycled in the finally block, even when setting a drawable throws.
        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs,
                R.styleable.CompoundButton, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(),
                R.styleable.CompoundButton, attrs, typedArray.getWrappedTypedArray(), defStyleAttr, 0);
        try {
            boolean buttonDrawableLoaded = false;
            // buttonCompat wins when it names a resource that loads. A zero id or a
            // Resources.NotFoundException leaves buttonDrawableLoaded false, so android:button is
            // tried next.
            if (typedArray.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                int resourceId = typedArray.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                if (resourceId != 0) {
                    try {
                        view.setButtonDrawable(
                                AppCompatResources.getDrawable(view.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException e) {
                        // Fall through and try the android:button attribute
                    }
                }
            }

            if (!buttonDrawableLoaded && typedArray.hasValue(R.styleable.CompoundButton_android_button)) {
                int resourceId = typedArray.getResourceId(R.styleable.CompoundButton_android_button, 0);
                if (resourceId != 0) {
                    view.setButtonDrawable(AppCompatResources.getDrawable(view.getContext(),
                            resourceId));
                }
            }

            if (typedArray.hasValue(R.styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(view,
                        typedArray.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }

            if (typedArray.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                // The mode is read with -1 as its fallback and passed to parseTintMode with null
                // as the default.
                CompoundButtonCompat.setButtonTintMode(view,
                        TintModeHelper.parseTintMode(typedArray.getInt(
                                R.styleable.CompoundButton_buttonTintMode, -1),
                                null));
            }
        } finally {
            typedArray.recycle();
        }
    }

    public int getCompatibleResId(int id) {
        return id;
    }

    /**
     * Sets the tint list for the button drawable and applies it.
     *
     * @see #getButtonTintList()
     */
    public void setButtonTintList(ColorStateList tintList) {
        this.buttonTintList = tintList;
        this.hasButtonTint = true;

        applyButtonTint();
    }

    public ColorStateList getButtonTintList() {
        return buttonTintList;
    }

    /**
     * Sets the blending mode used to apply the tint to the button drawable and applies it.
     *
     * @see #getButtonTintMode()
     * @see #setButtonTintList(ColorStateList)
     */
    public void setButtonTintMode(PorterDuff.Mode tintMode) {
        this.buttonTintMode = tintMode;
        this.hasButtonTintMode = true;

        applyButtonTint();
    }

    public PorterDuff.Mode getButtonTintMode() {
        return buttonTintMode;
    }

    /**
     * Alternates: the first call applies the tint and sets skipNextApply, the second only clears
     * it, and the third applies again.
     */
    public void toggleApply() {
        if (skipNextApply) {
            skipNextApply = false;
        } else {
            skipNextApply = true;
            applyButtonTint();
        }
    }

    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(view);
        if (buttonDrawable != null) {
            // Nothing changes without a drawable, or while neither tint flag is set, so an
            // untinted drawable is never wrapped.
            if (hasButtonTint || hasButtonTintMode) {
                // mutate gives the wrapped drawable its own state, so the tint does not spread to
                // other drawables loaded from the same resource. The tinted wrapper then replaces
                // the original on the view.
                buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();

                if (hasButtonTint) {
                    DrawableCompat.setTintList(buttonDrawable, buttonTintList);
                }

                if (hasButtonTintMode) {
                    DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
                }

                // A stateful drawable is given the view's current state, so the tint matches it at
                // once.
                if (buttonDrawable.isStateful()) {
                    buttonDrawable.setState(view.getDrawableState());
                }
                view.setButtonDrawable(buttonDrawable);
            }
        }
    }
}
