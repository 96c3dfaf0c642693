/*
 * Draws a ring track, a progress arc over it that starts at the top, and optional centred text.
 * initAttrs reads colours, ring width, max, text and its size from the CircleProgressBarView
 * styleable attributes. initPaint then builds the paints from those fields, so attributes must be
 * read before the paints are made. setProgress clamps its value to max and redraws, the text
 * setters redraw as well, and onDraw copies the current text colour and size into the paint on
 * every frame.
 */
package com.calvivik.ui.component.circleprogressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.calvivik.ui.R

class CircleProgressBarView: View {
    /**
     * Every constructor chains into this one, so the attributes are read before the paints are
     * first built.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initAttrs(context, attrs)
        initPaint()
    }

    constructor(context: Context) : this(context, null) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initAttrs(context, attrs)
        initPaint()
    }

    //背景圆环色
    var bgColor = 0

    //背景圆环画笔
    var bgPaint: Paint? = null

    /**
     * bgColor, ringWidth and ringProgressColor are copied into the paints only inside the
     * constructors, so setting them later leaves the drawing unchanged.
     */
    var ringWidth = 0f

    var ringProgressColor = 0

    var ringProgressPaint: Paint? = null

    /**
     * Upper bound for progress. setMax rejects negative values and leaves the current progress as
     * it is. A max of 0 makes onDraw skip the arc.
     */
    private var max = 0

    private var progress = 0

    private var textPaint: Paint? = null
    fun setMax(max: Int) {
        require(max >= 0) { "max not less than 0" }
        this.max = max
    }
    public fun getMax() : Int{
         return  max
    }

    /**
     * A negative value throws IllegalArgumentException through require. Values above max are
     * stored as max, e.g. 150 with a max of 100 becomes 100.
     */
    fun setProgress(progress: Int) {
        require(progress >= 0) { "progress not less than 0" }
        var tmp = progress
        if (tmp > max) {
            tmp = max
        }
        if (tmp <= max) {
            this.progress = tmp
            // postInvalidate, unlike the invalidate calls in the text setters, may be called from
            // a thread other than the UI thread.
            postInvalidate()
        }
    }

    public fun getProgress() : Int{
        return progress
    }

    var progressTextSize = 0f
        set(value) {
            field = value
            invalidate()
        }
    var showProgressText = false
        set(value) {
            field = value
            invalidate()
        }
    var progressText:String = ""
        set(value) {
            field = value
            invalidate()
        }
    var progressTextColor = 0
        set(value) {
            field = value
            invalidate()
        }
    private fun initPaint() {
        bgPaint = Paint()
        bgPaint!!.color = bgColor
        bgPaint!!.style = Paint.Style.STROKE
        bgPaint!!.strokeWidth = ringWidth
        bgPaint!!.isAntiAlias = true

        ringProgressPaint = Paint()
        ringProgressPaint!!.color = ringProgressColor
        ringProgressPaint!!.strokeWidth = ringWidth
        ringProgressPaint!!.strokeCap = Paint.Cap.ROUND
        ringProgressPaint!!.isAntiAlias = true
        ringProgressPaint!!.style = Paint.Style.STROKE

        textPaint =
            TextPaint()
        textPaint!!.color = progressTextColor
        textPaint!!.textSize = progressTextSize
        textPaint!!.isAntiAlias = true
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarView)
        bgColor = typedArray.getColor(R.styleable.CircleProgressBarView_ringColor, 0XFF888888.toInt())
        ringProgressColor = typedArray.getColor(R.styleable.CircleProgressBarView_ringProgressColor, -16711936)
        ringWidth = typedArray.getDimension(R.styleable.CircleProgressBarView_ringWidth, 20.0f)
        max = typedArray.getInteger(R.styleable.CircleProgressBarView_max, 100)
        progressTextColor = typedArray.getColor(R.styleable.CircleProgressBarView_progressTextColor, 0XFF888888.toInt())
        progressTextSize = typedArray.getDimension(R.styleable.CircleProgressBarView_progressTextSize, 14f)
        progressText = typedArray.getString(R.styleable.CircleProgressBarView_progressText).toString()
        showProgressText = typedArray.getBoolean(R.styleable.CircleProgressBarView_showTextProgress, false)
        // After recycle the TypedArray must not be read again.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the width and height give the centre; the radius uses the smaller of the two
        // halves, so the circle fits inside the view whichever side is shorter.
        val viewWidth = width / 2
        val viewHeight = height / 2
        // Half the stroke is subtracted so the stroke, which is centred on the path, stays inside
        // the view. E.g. a 200x300 view with a ring width of 20 gives a centre of (100,150) and a
        // radius of 100-10=90.
        val radius = (minOf(viewWidth, viewHeight) - ringWidth / 2).toInt()
        bgPaint?.let {  canvas.drawCircle(viewWidth.toFloat(), viewHeight.toFloat(), radius.toFloat(), it) }

        // This is the square that bounds the circle, so drawArc follows the same circle as the
        // track.
        val rectF = RectF(
            (viewWidth - radius).toFloat(), (viewHeight - radius).toFloat(),
            (viewWidth + radius).toFloat(), (viewHeight + radius).toFloat()
        )
        // -90 degrees starts at twelve o'clock; e.g. progress 25 of 100 sweeps 90 degrees. A max
        // of 0 draws no arc.
        ringProgressPaint?.let{ canvas.drawArc(rectF, -90.0f, (if (max > 0) progress * 360 / max else 0).toFloat(), false, it) }


        // The setters only invalidate, so their new values reach the paint here.
        textPaint?.color=progressTextColor
        textPaint?.textSize=progressTextSize

        // ascent is negative, so adding descent to it gives an offset that centres the glyphs.
        // E.g. an ascent of -11 and a descent of 3 in a 100-high view put the baseline at
        // (100+8)/2=54.
        val fontTotalHeight = textPaint!!.descent() + textPaint!!.ascent()
        val newY = (height - fontTotalHeight) / 2.0f
        if(showProgressText){
            // Centres the measured text width across the view.
            val paintX : Float  =  ( width.toFloat() - textPaint!!.measureText(progressText))/2.0f
            canvas.drawText(progressText, paintX, newY, textPaint!!)
        }

    }



}
