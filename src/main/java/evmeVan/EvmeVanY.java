package evmeVan;

import com.cyveto.collorimg.GameActivityY;

import dalleTia.DownMenuY;

import garleTo.EraseRainY;

import prilaVel.PourColorMagicY;

import lorviVan.UpMenuY;

import myLib.SizeY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

public class EvmeVanY extends GameSceneY
{
    /**Конструктор*/
    public EvmeVanY()
    {
        // All views are built here, before the scene can start updating.
        fCreateViews();
    }

    /**Создание и помещение в лист View.
     * Создавать и размещать лучшена строго конкретном порядке*/
    private void fCreateViews()
    {
        //создаем полотно
        mViewFieldY = new ViewFieldFireWorkY(this);
        fAddView(mViewFieldY);

        //эффект заливки
        mPourColorMagicY = new PourColorMagicY(this);
        fAddView(mPourColorMagicY);

        //эффект стирания
        mEraseRainY = new EraseRainY(this);
        fAddView(mEraseRainY);

        //меню сверху
        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.FIRE_WORK);
        fAddView(mUpMenuY);

        //создаем меню инструментов
        mDownMenuY = new DownMenuY(this,SceneManagerY.Scenes.FIRE_WORK);
        // The down menu must exist and be added before fChoosePencil is called on it below.
        fAddView(mDownMenuY);

        //ставим сразу выбранным поджигатель фейрверков
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.FIREWORKS, 0);

        //Фронтальный в основном для рекламы, чтоб сверху всегла была
        ViewSingleY front = new ViewSingleY("gfx/admob_front.png",false);
        // The front view is added last so that, as its comment says, it stays above the others.
        fAddView(front);
        front.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // The y position is the display fraction 0.945 from SizeY, shifted up by
        // GameActivityY.fGetViewHeight().
        front.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());

        //обновление в главном View теперь работает
        mIsUpdateRunning = true;
    }
}//конец класса
