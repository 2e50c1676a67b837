/*
 * Runs an idiom-guessing game over 15 entries taken from MusicRepository.getIdioms(). showLevel
 * loads the current entry's image and title and then starts two AsyncTasks: AnswerInitTask fills
 * answerChars with one empty slot per answer character, and ChoiceLoadTask builds the 24-character
 * choice grid. Each choice click fills the next slot. When every slot is filled, the joined text
 * is compared with the title, which either opens the correct/next-level dialog or shows a fail tip
 * and clears the slots. answer, answerIndex and answerChars are shared by the click handler and
 * both tasks, so a new level must reset all three.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.IdiomAnswerAdapter;
import com.quamedex.niuqbembf.wswv.adapter.IdiomChooseAdapter;
import com.quamedex.niuqbembf.wswv.decoration.GridSpaceDecoration;
import com.quamedex.niuqbembf.wswv.entity.DataModel;
import com.quamedex.niuqbembf.wswv.util.MusicRepository;
import com.quamedex.niuqbembf.wswv.util.NumberUtils;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shige.ijayu.gmoc.R;

public class GuessIdiomActivity extends AdBaseActivity {

    /**
     * Position in levelList, kept within 0..14 by nextLevel and previousLevel; the title shows it
     * plus one.
     */
    private int levelIndex = 0;
    private List<DataModel> levelList;


    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.rv_choose)
    RecyclerView rvChoose;
    /**
     * One entry per answer character, with "" marking an empty slot; AnswerInitTask replaces the
     * whole list on each reset.
     */
    private List<String> answerChars;
    private IdiomAnswerAdapter answerAdapter;
    private IdiomChooseAdapter choiceAdapter;
    /**
     * Title of the current entry; its length sets both the number of slots and when a guess is
     * judged.
     */
    private String answer;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.img)
    ImageView img;
    private DataModel currentItem;
    /**
     * Next answer slot to fill. It goes back to 0 once every slot is filled, whether the guess was
     * right or wrong, and whenever a level is shown.
     */
    private int answerIndex = 0;


    public static void start(Context context, int type) {
        Intent starter = new Intent(context, GuessIdiomActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_idiom;
    }

    @Override
    protected void initViews() {
        getIntent().getIntExtra("type", -1);

        // Both adapters start with no data; the async tasks fill them once showLevel runs.
        answerAdapter = new IdiomAnswerAdapter(null);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rvAnswer.setLayoutManager(layoutManager);
        rvAnswer.setAdapter(answerAdapter);


        choiceAdapter = new IdiomChooseAdapter(null);
        rvChoose.setLayoutManager(new GridLayoutManager(context, 6));
        // Six columns match the spanCount of the layout manager above. The two spacing values are
        // 8 converted through QMUIDisplayHelper.dp2px with the context.
        rvChoose.addItemDecoration(new GridSpaceDecoration(6, QMUIDisplayHelper.dp2px(context, 8), QMUIDisplayHelper.dp2px(context, 8)));
        rvChoose.setAdapter(choiceAdapter);
        choiceAdapter.setOnItemClickListener((adapter, view, position) -> onChoiceClick(adapter, view, position));

        // Entries 10 through 24 of the repository list, so 15 levels with indices 0..14.
        levelList = MusicRepository.getIdioms().subList(10, 25);
        showLevel();
    }

    /**
     * Writes the tapped character into slot answerIndex and redraws the answer grid. A tapped
     * choice stays in the choice grid, so the same character can fill several slots.
     */
    private void onChoiceClick(BaseQuickAdapter adapter, View view, int position) {
        StringBuffer sb = new StringBuffer();
        String item = (String) choiceAdapter.getItem(position);
        // Needs answerChars to be set by AnswerInitTask first; answerIndex is always below
        // answer.length() here because it returns to 0 once it reaches that length.
        answerChars.set(answerIndex, item);
        answerIndex++;
        answerAdapter.setNewInstance(answerChars);
        answerAdapter.notifyDataSetChanged();

        // With a four-character answer, the fourth tap makes answerIndex 4 and the four slots are
        // joined and compared as a whole.
        if (answerIndex == answer.length()) {
            for (String s : answerChars) {
                sb.append(s);
            }
            if (sb.toString().equals(answer)) {
                showCorrectDialog();
            } else {
                // Posting defers the fail tip and the slot reset until after this click has
                // finished.
                img.post(new Runnable() {
                    @Override
                    public void run() {
                        showFailTip(rvAnswer,"回答错误");
                        resetAnswerSlots();

                    }
                });
            }
            // Resets before the posted runnable runs, so the next tap writes to slot 0 of the list
            // that AnswerInitTask replaces.
            answerIndex = 0;
            sb.delete(0, sb.length());
        }


    }

    /**
     * Replaces answerChars asynchronously with empty slots sized to the current answer.
     */
    private void resetAnswerSlots() {
        new AnswerInitTask(rvAnswer, answerAdapter, answer).execute();
    }

    @OnClick({R.id.hint, R.id.qib_back, R.id.pre, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hint:
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                // The hint shows the full title of the current entry as the answer.
                builder.setMessage("答案："+ currentItem.getTitle())
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.qib_back:
                finish();
                break;
            case R.id.pre:
                previousLevel();
                break;
            case R.id.next:
                nextLevel();
                break;
        }
    }

    private void loadChoices() {
        new ChoiceLoadTask(choiceAdapter, answer).execute();
    }

    /**
     * Sets answer before resetting answerIndex and starting both tasks, because each task captures
     * answer when it is constructed.
     */
    private void showLevel() {
        currentItem = levelList.get(levelIndex);
        Glide.with(context).load(currentItem.getImg()).placeholder(R.mipmap.guess_default).into(img);
        level.setText("关卡" + NumberUtils.format(levelIndex+1));
        answer = currentItem.getTitle();
        answerIndex = 0;
        resetAnswerSlots();
        loadChoices();

    }

    private void nextLevel() {

        // 14 is the last index of the 15-entry levelList.
        if (levelIndex < 14) {
            levelIndex++;
            currentItem = levelList.get(levelIndex);
            showLevel();
        } else {
            showToast("已经是最后一关了！");
        }
    }

    private void previousLevel() {

        if (levelIndex > 0) {
            levelIndex--;
            currentItem = levelList.get(levelIndex);
            showLevel();
        } else {
            showToast("已经是第一关了！");
        }

    }

    /**
     * Shown after the last level is solved: cancel only clears the slots so the player can retry,
     * and confirm closes the activity.
     */
    private void showFinishDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setMessage("恭喜您已通关")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        resetAnswerSlots();
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();

    }

    private void showCorrectDialog() {

        // For every level except the last (index 14), offer to move on; the last level opens the
        // finish dialog instead.
        if (levelIndex < levelList.size() - 1) {

            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setMessage("回答正确,是否进入下一关？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            resetAnswerSlots();
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {


                            nextLevel();
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            showFinishDialog();
        }

    }

    /**
     * Builds the choice characters off the main thread and hands them to the adapter in
     * onPostExecute.
     */
    public class ChoiceLoadTask extends AsyncTask<Void, Void, List<String>> {
        private IdiomChooseAdapter adapter;
        private  String answer;

        public ChoiceLoadTask(IdiomChooseAdapter adapter,String answer) {
            this.adapter = adapter;
            this.answer=answer;
        }

        // The answer's characters plus shuffled filler characters, 24 in total
        @Override
        protected List<String> doInBackground(Void... voids) {
            List<String> l = new ArrayList<>();
            List<String> fillers = new ArrayList<>();
            // split("") may produce empty strings, which the isEmpty check drops, so l holds only
            // the answer's characters.
            String[] chars = answer.trim().split("");
            for (String s : chars) {
                if (!TextUtils.isEmpty(s)) {
                    l.add(s);
                }
            }
            // Filler characters are separated by newlines, one per entry after split.
            String str = "的\n一\n是\n在\n不\n了\n有\n和\n人\n这\n中\n大\n为\n上\n个\n国\n我\n以\n要\n他\n时\n来\n用\n们\n生\n到\n作\n地\n于\n出\n就\n分\n对\n成\n会\n可\n主\n发\n年\n动\n同\n工\n也\n能\n下\n过\n子\n说\n产\n种\n面\n而\n方\n后\n多\n定\n行\n学\n法\n所\n民\n得\n经\n十\n三\n之\n进\n着\n等\n部\n度\n家\n电\n力\n里\n如\n水\n化\n高\n自\n二\n理\n起\n小\n物\n现\n实\n加\n量\n都\n两\n体\n制\n机\n当\n使\n点\n从\n业\n本\n去\n把\n性\n好\n应\n开\n它\n合\n还\n因\n由\n其\n些\n然\n前\n外\n天\n政\n四\n日\n那\n社\n义\n事\n平\n形\n相\n全\n表\n间\n样\n与\n关\n各\n重\n新\n线\n内\n数\n正\n心\n反\n你\n明\n看\n原\n又\n么\n利\n比\n或\n但\n质\n气\n第\n向\n道\n命\n此\n变\n条\n只\n没\n结\n解\n问\n意\n建\n月\n公\n无\n系\n军\n很\n情\n者\n最\n立\n代\n想\n已\n通\n并\n提\n直\n题\n党\n程\n展\n五\n果\n料\n象\n员\n革\n位\n入\n常\n文\n总\n次\n品\n式\n活\n设\n及\n管\n特\n件\n长\n求\n老\n头\n基\n资\n边\n流\n路\n级\n少\n图\n山\n统\n接\n知\n较\n将\n组\n见\n计\n别\n她\n手\n角\n期\n根\n论\n运\n农\n指\n几\n九\n区\n强\n放\n决\n西\n被\n干\n做\n必\n战\n先\n回\n则\n任\n取\n据\n处\n队\n南\n给\n色\n光\n门\n即\n保\n治\n北\n造\n百\n规\n热\n领\n七\n海\n口\n东\n导\n器\n压\n志\n世\n金\n增\n争\n济\n阶\n油\n思\n术\n极\n交\n受\n联\n什\n认\n六\n共\n权\n收\n证\n改\n清\n己\n美\n再\n采\n转\n更\n单\n风\n切\n打\n白\n教\n速\n花\n带\n安\n场\n身\n车\n例\n真\n务\n具\n万\n每\n目\n至\n达\n走\n积\n示\n议\n声\n报\n斗\n完\n类\n八\n离\n华\n名\n确\n才\n科\n张\n信\n马\n节\n话\n米\n整\n空\n元\n况\n今\n集\n温\n传\n土\n许\n步\n群\n广\n石\n记\n需\n段\n研\n界\n拉\n林\n律\n叫\n且\n究\n观\n越\n织\n装\n影\n算\n低\n持\n音\n众\n书\n布\n复\n容\n儿\n须\n际\n商\n非\n验\n连\n断\n深\n难\n近\n矿\n千\n周\n委\n素\n技\n备\n半\n办\n青\n省\n列\n习\n响\n约\n支\n般\n史\n感\n劳\n便\n团\n往\n酸\n历\n市\n克\n何\n除\n消\n构\n府\n称\n太\n准\n精\n值\n号\n率\n族\n维\n划\n选\n标\n写\n存\n候\n毛\n亲\n快\n效\n斯\n院\n查\n江\n型\n眼\n王\n按\n格\n养\n易\n置\n派\n层\n片\n始\n却\n专\n状\n育\n厂\n京\n识\n适\n属\n圆\n包\n火\n住\n调\n满\n县\n局\n照\n参\n红\n细\n引\n听\n该\n冯\n价\n严\n龙\n飞";
            String[] split = str.split("\n");
            for (String s : split) {
                fillers.add(s);
            }

            Collections.shuffle(fillers);
            for (String st : fillers) {
                // A filler never repeats a character of the answer.
                if (!answer.contains(st)) {
                    l.add(st);
                }
                // Stops at 24: a four-character answer adds 4 entries, then 20 fillers, and the
                // final shuffle mixes the answer characters in among them.
                if (l.size() == 24) break;
            }
            Collections.shuffle(l);

            return l;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            adapter.setNewInstance(strings);
        }
    }


    /**
     * Creates an empty slot list sized to the answer; the RecyclerView argument is not stored.
     */
    public class AnswerInitTask extends AsyncTask<Void, Void, List<String>> {
        private String answer;
        private IdiomAnswerAdapter adapter;

        public AnswerInitTask(RecyclerView recyclerView, IdiomAnswerAdapter adapter, String answer) {
            this.answer = answer;
            this.adapter = adapter;
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            List<String> l = new ArrayList<>();
            for (int i = 0; i < answer.length(); i++) {
                l.add("");
            }

            return l;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            // A new list each time, so a reset never reuses the list that onChoiceClick was
            // writing to.
            answerChars = new ArrayList<>();
            answerChars.addAll(strings);
            adapter.setNewInstance(answerChars);


        }
    }
}
