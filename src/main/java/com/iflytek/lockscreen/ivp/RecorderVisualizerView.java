/*
 * Draws a scrolling waveform. Callers push samples with addAmplitude, and the list keeps about one
 * sample per two pixels of width; onDraw draws each sample as a vertical line centred on the
 * midline. The list is created in onSizeChanged, so adding or clearing needs the view to have been
 * laid out. addAmplitude does not call invalidate, so the caller must request the redraw.
 */
package com.iflytek.lockscreen.ivp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音波形视图
 */
public class RecorderVisualizerView extends View {

    private List<Float> amplitudes;
    private int width;
    private int height;
    // 1. 定义画笔
    private Paint paint = new Paint();

    public RecorderVisualizerView(Context context, AttributeSet set) {
        super(context, set);
        //2. 画笔设置
        paint.setColor(Color.parseColor("#0000F9"));
        paint.setStrokeWidth(2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;

        // The width/2 capacity matches the two-pixel spacing; a size change replaces the list and
        // drops earlier samples.
        amplitudes = new ArrayList<Float>(width / 2);
    }

    public void clearAmplitudes()
    {
        amplitudes.clear();

        invalidate();
    }

    public void addAmplitude(float amplitude) {
        //3. 添加振幅数据
        amplitudes.add(amplitude);

        // 4.每个振幅占2像素，超出视图宽度时去掉最旧的一个
        if(amplitudes.size()*2 >= width) {
            // With a width of 300, adding the 150th sample triggers removal of the oldest, leaving
            // 149.
            amplitudes.remove(0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        //6. 确定中心线位置为高度的一半
        int middle = height / 2;
        //7. X轴起始坐标设为0
        float curX = 0;

        for (float power : amplitudes) {
            // 8.振幅缩小10倍后显示
            float scaledHeight = power / 10;
            curX += 2;

            // A power of 200 scales to 20 px, so the line runs from middle+10 to middle-10.
            canvas.drawLine(curX, middle + scaledHeight / 2,curX, middle - scaledHeight / 2, paint);
        }
    }
}
