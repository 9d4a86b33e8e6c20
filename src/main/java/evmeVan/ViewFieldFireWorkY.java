package evmeVan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import dalleTia.DownMenuY;

import java.util.ArrayList;
import java.util.List;

import lorviVan.UpMenuY;

import myLib.AudioY;
import myLib.SizeY;

import resources.ColorsY;

import scenes.GameSceneY;
import scenes.ViewFieldY;

/**
 * Основное поле отрисовки
 */
public class ViewFieldFireWorkY extends ViewFieldY
{
    /**
     * Bitmap фона окна и соответствующий canvas
     */
    private Bitmap mBitmapBack;
    /**
     * Holds every stroke and every burnt fuse segment between frames. It is replaced only by
     * fOnStart.
     */
    private Canvas mCanvasBack;
    /**
     * Сама кисть рисования
     */
    private Paint mPaintMain;
    private Paint mPaintAdditional;
    /**
     * Состояния пользователей касания, + он ли вообще водит пальцем
     */
    private boolean mIsPressed;
    private boolean mIsMoved;
    /**
     * Т.к. я использую путь то и такой тоже нужен*
     */
    private Path mPath;
    /**
     * Текущий цвет
     */
    public int mCurrentBackColor;
    private int mCurrentColor;
    /**
     * Текущий инструмент
     */
    private ViewFieldFireWorkY.ViewFieldTool mCurrentStatus = ViewFieldTool.NO;
    private FireY mFireY;
    private FireWorkY[] mFireWorkY;
    private int mNum;
    /**
     * Sparklers remove themselves from this list during fUpdate. The field clears it when the
     * background is refilled or erased.
     */
    public List<SparklerY> mSparklers = new ArrayList<>(20);
    private GameSceneY mGameSceneY;

    //-----------------------КОНСТРУКТОРЫ------------------------
    //-------------------------------------------------------------
    /**
     * Конструктор моего нового field
     */
    public ViewFieldFireWorkY(GameSceneY gameSceneY)
    {
        mGameSceneY = gameSceneY;
        //начиная с Honeycomb рисуем на программном слое
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fCreatePaint();//создание инструмента рисования (кисти)
        mPaintAdditional = new Paint();
        mFireY = new FireY();
        mFireWorkY = new FireWorkY[6];
        for (int i = 0; i < mFireWorkY.length; i++)
            mFireWorkY[i] = new FireWorkY(i);

        //создаем фоновый холст
        fOnStart();
    }//конец конструктора
    
    /**Вернет Canvas*/
    public Canvas fGetCanvasBack()
    {
    	return mCanvasBack;
    }
    
    /**Вернет список стреляев*/
    public List<SparklerY> fGetSparklers()
    {
    	return mSparklers;
    }

    //-----------------НЕПОСРЕДСТВЕННЫЕ ФУНКЦИИ---------------------
    //---------------------------------------------------------------
    /**Тут обновляются все возможные эффекты, а создаются они
     * в TouchUp*/
    @Override
    public void fUpdate(float delta)
    {
        //обновляем все файерверки
        // Backwards, since a finished sparkler removes itself from the list in its update.
        for(int i=mSparklers.size()-1;i>=0;i--)
            mSparklers.get(i).fUpdate(delta);

        //обновляем поле отрисовки (position или анимация)
        invalidate();
    }

    /**Отрисовка поля и фейерверков
     * @param - передаем Canvas*/
    @Override
    protected void onDraw(Canvas canvas)
    {
        // Fuse segments go onto the back canvas before it is blitted, so this frame already shows
        // them. Fires and explosions go only on the screen canvas and never become part of the
        // stored picture. fDrawPath also sets the fuse's finished flag, so fuses only progress
        // while onDraw runs.
        int i;
        //отрисовываем все пути
        for(i=0;i<mSparklers.size();i++)
            mSparklers.get(i).fDrawPath(mCanvasBack);

        //рисуем главный холст
        canvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);

        //теперь возможно (возможно) отрисовываем фейерверки
        for(i=0;i<mSparklers.size();i++)
            mSparklers.get(i).fDrawFire(canvas);
    }//конец функции OnDraw

    /**Обработка касаний
     * @param - передаем MotionEvent*/
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction()) 
        {
            case MotionEvent.ACTION_MOVE:
            	// mIsMoved tells a drag from a tap. A tap without any move explodes at the touch
            	// point instead of lighting a fuse.
            	if(!mIsMoved)
            	{
            		mIsMoved = true;
            		
            		if(AudioY.mSoundIsTurnedOn)
            			AudioY.mMediaDrawing.start();
            	}//конец IF

            	// Each move extends mPath, and fDrawPath re-strokes the whole path onto the back
            	// canvas.
            	mPath.lineTo(event.getX(), event.getY()); 
                fDrawPath(event);
                break;
            // A new touch adds a subpath with moveTo. mPath itself is replaced only in fSetColor.
            case MotionEvent.ACTION_DOWN:
            	mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
            	
                mPath.moveTo(event.getX(), event.getY());
                fDrawPath(event);
                break;
            case MotionEvent.ACTION_UP:
            	//Активируем кнопку в верхнем меню
            	mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);
            	
            	//ставим на паузу звук рисования
            	if(AudioY.mMediaDrawing.isPlaying())
            	{
            		AudioY.mMediaDrawing.pause();
            		AudioY.mMediaDrawing.seekTo(0);
            	}//конец IF
                // The order matters. The new sparkler keeps a reference to mPath, and then
                // fSetColorFor... gives the field a fresh Path, so the next stroke does not extend
                // the burning one. MULTI_FIREWORK picks a new random colour for every stroke. An
                // erase stroke launches nothing.
                fDrawPath(event);
                //запускаем фейерверк
                if(mCurrentStatus != ViewFieldTool.ERASE)
                	fRunAnimation(event.getX(), event.getY());
                else
                	mIsMoved = false;
                
                //назначаем следующий цвет для дальнейшей работы приложения
                if(mCurrentStatus == ViewFieldTool.MULTI_FIREWORK)
                	fSetColorForMultiFireWork();
                else
                	if(mCurrentStatus == ViewFieldTool.FIREWORK)
                    	fSetColorForFireWork(mCurrentColor,mNum);
                	else
                		if(mCurrentStatus == ViewFieldTool.ERASE)
                    		fSetColorForErase();

                mGameSceneY.fAnimatorTryToRestart();
                break;
            case MotionEvent.ACTION_CANCEL:
            	// A gesture taken away ends like a release, without a firework.
            	if(AudioY.mMediaDrawing.isPlaying())
            	{
            		AudioY.mMediaDrawing.pause();
            		AudioY.mMediaDrawing.seekTo(0);
            	}
            	mIsMoved = false;
                break;
        }//конец SWITCH
        
        // Returning true keeps the view receiving MOVE and UP for the gesture. Other actions only
        // redraw.
        mIsPressed = true;//пользователь нажал
        invalidate();//делаем перерисовку
        return true;
    }//конец OnTouchEvent

    //----------------ВСПОМОГАТЕЛЬНЫЕ ФУНКЦИИ-------------------
    //---------------------------------------------------------
    /**Задать state полотну
     * @param - строго ViewFieldTool*/
    @Override
    public void fSetStatus(ViewFieldTool status)
    {
        mCurrentStatus = status;
    }

    /**
     * Запуск анимации, добавления в очередь расхождения от этой точки
     */
    public void fRunAnimation(float x, float y)
    {
        //если рисовал текстовый фейверк
        if(mIsMoved)
        	//создаем фейерверк (начиная с fPath), который полетит по этому пути
            mSparklers.add(new SparklerY(mNum,this,mPath));
        else
        //создаем фейерверк в этом месте где "коснулся"
            mSparklers.add(new SparklerY(mNum,this,x,y));
        
      //обнуляем напоследок, чтоб следующее касание начиналось заново
        mIsMoved = false;
    }

    /**
     * Создание фонового холста и заливка его черным цветом
     */
    public void fOnStart()
    {
        //create back bitmap,for saving all collor stroke
        mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        // ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 field takes about 8.3 MB.
        mCanvasBack = new Canvas(mBitmapBack);
        // fSetBackColor also stops and clears all sparklers.
        fSetBackColor(Color.BLACK);
    }//конецфункции OnStart

    /**
     * Настройка рисующей кисти
     */
    private void fCreatePaint()
    {
        mPaintMain = new Paint();
        mPaintMain.setAntiAlias(true);
        mPaintMain.setPathEffect(new CornerPathEffect(70));
        mPaintMain.setStyle(Paint.Style.STROKE);
        mPaintMain.setStrokeJoin(Paint.Join.ROUND);
        mPaintMain.setStrokeCap(Paint.Cap.ROUND);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THIN * 0.7f);
    }//конец функции CreatePaint

    /*-------------------------FUNCTIONS---------------------*/
    /**
     * знакомый нам метод изменения цвета
     */
    @Override
    public void fSetColor(int color)
    {
        //цвет текущей кисти
        mCurrentColor = color;
        //делаем новый путь
        mPath = new Path();
        //настраиваем кисть для рисования на canvas
        mPaintMain.setColor(color);
    }//конец функции SetColor

    @Override
    public void fSetColorForFireWork(int color, int num)
    {
        // num is one-based, matching SparklerY's numFireWork.
        mNum = num;//номер цвета
        fSetStatus(ViewFieldTool.FIREWORK);
        fSetColor(color);
    }

    @Override
    public void fSetColorForMultiFireWork()
    {
        fSetStatus(ViewFieldTool.MULTI_FIREWORK);
        // A colour index of 0 gives mNum 1, which SparklerY maps back to sprite folder 0.
        int numColor = SizeY.fNextInt(ColorsY.FIREWORKS_COLORS.length);
        //номер фейерверка на единицу больше индекса цвета
        mNum = numColor + 1;
        //случайный цвет из набора фейерверков
        fSetColor(ColorsY.FIREWORKS_COLORS[numColor]);
    }

    /**
     * Зальет весь экран цветом
     */
    @Override
    public void fSetBackColor(int color)
    {
        mCurrentBackColor = color;
        // Filling covers every stroke. Existing sparklers are dropped because their fuses would
        // keep painting the old background colour.
        mCanvasBack.drawColor(mCurrentBackColor);

        //если стирание -> устанавливает новый цвет стирания
        if (mCurrentStatus == ViewFieldTool.ERASE)
            fSetColorForErase();

        //убиваем фейерверки и останавливает их звуки
        for(int i=0;i<mSparklers.size();i++)
        	mSparklers.get(i).fStopSound();
        
        //очищаем все фейерверки
        mSparklers.clear();
        invalidate();
    }//конец функции SetBackColor

    /**
     * Стирание облаком: убирает фейерверки и заливает холст фоновым цветом
     */
    @Override
    public void fEraseByCloud()
    {
    	//убиваем фейерверки и останавливает их звуки
        for(int i=0;i<mSparklers.size();i++)
        	mSparklers.get(i).fStopSound();
        //очищаем все фейерверки
        mSparklers.clear();
        // This is the same as the clearing part of fSetBackColor, but it keeps the colour and the
        // eraser state as they are.
        mCanvasBack.drawColor(mCurrentBackColor);
        invalidate();
    }//конец функции FrEraseByCloud

    /**
     * Выбор инструмента стирание
     */
    @Override
    public void fSetColorForErase()
    {
        fSetStatus(ViewFieldTool.ERASE);
        // The eraser simply draws with the background colour using the normal brush.
        mCurrentColor = mCurrentBackColor;
        fSetColor(mCurrentBackColor);
    }

    /**
     * Создает копию поля вместе с текущими фейерверками
     */
    @Override
    public Bitmap fGetFieldBitmap()
    {
        //create copy of field bitmap
        Bitmap bitmapField = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        //create canvas for field copy
        Canvas canvasBackField = new Canvas(bitmapField);
        //рисуем на этом Canvas Bitmap
        canvasBackField.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
        
        //рисуем анимации фитильков/взрывов
        SparklerY sparkler;
        // Fuses and explosions are drawn into this copy on top of the stored strokes.
        for (int i = 0; i < mSparklers.size(); i++)
        {
        	sparkler = mSparklers.get(i);
        	//рисуем пути фитильков
        	sparkler.fDrawPath(canvasBackField);
        	//рисуем на конце фитильков, сам фитилек или фейерверки, если это произошло
        	sparkler.fDrawFire(canvasBackField);
        }//конец FOR
        
        //вернем все нарисованное
        return bitmapField;
    }//конец функции GetFieldBitmap

    /*-----------------------Calculation--------------------------*/
    private void fDrawPath(MotionEvent event)
    {
    	// The whole accumulated path is stroked each time, not just the newest segment.
    	mCanvasBack.drawPath(mPath, mPaintMain);
    }//конец функции DrawPapth
}//конец класса
