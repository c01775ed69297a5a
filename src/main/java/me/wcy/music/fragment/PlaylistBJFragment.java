/*
 * Builds a fixed catalogue of 111 lesson rows from two parallel lists, titles and clip keys,
 * filled in four consecutive sections whose cumulative sizes are kept in counters.
 * onActivityCreated must run before any tap, because onItemClick reads the same lists and counters
 * through the fields to pick a section folder and a key by row position. The rows handed to the
 * adapter carry only the title and a count label, so the list index is the only link between a row
 * and its clip. A banner ad loads only when a stored preference allows it, and the list's scroll
 * spot can be saved to a bundle and put back.
 */
package me.wcy.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.wcy.music.R;
import me.wcy.music.activity.ActivityMainMedia;
import me.wcy.music.adapter.BJlistAdapter;
import me.wcy.music.model.SongListInfo;
import me.wcy.music.sqlite.Common;
import me.wcy.music.sqlite.DbManager;
import me.wcy.music.utils.binding.Bind;

/**
 * 歌单列表界面
 * Fragment listing four sections of video lessons; a tap opens the chosen clip's URL and title
 * in ActivityMainMedia.
 */
public class PlaylistBJFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.tv_online_upmusic)
    private TextView tvUpLocalMusic;
    @Bind(R.id.ll_loading)
    private LinearLayout llLoading;
    @Bind(R.id.ll_load_fail)
    private LinearLayout llLoadFail;
    @Bind(R.id.lv_playlist)
    private ListView lvPlaylist;
    @Bind(R.id.ad_view_read)
    private AdView adView;
    /**
     * Rows for the adapter, one per title in the same order, so an adapter position is also an
     * index into the title and key lists.
     */
    private List<SongListInfo> mSongLists;
    /**
     * Running sizes of the title list after each section: 18, 59, 95 and 111. Each is one past the
     * last index of its section, so a section covers indices from the previous count up to its own
     * count minus one.
     */
    private int icount1,icount2,icount3,icount4;
    /**
     * Parallel lists: index i of the key list names the clip for the title at index i. Both must
     * grow by the same number of entries per section, or taps resolve to the wrong clip.
     */
    ArrayList<String> arrKey_,arraytitle_;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragmentbj_playlist, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvUpLocalMusic.setVisibility(View.GONE);
        tvUpLocalMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mSongLists = new ArrayList<>();

        DbManager dbManager=DbManager.getInstance();
        ArrayList<String> arraytitle = new ArrayList<String>();
       
    
        ArrayList<String> arrKey = new ArrayList<String>();
       
        arraytitle.add("基本姿势");
arraytitle.add("刺拳");
arraytitle.add("右直拳");
arraytitle.add("右上勾拳");
arraytitle.add("左平勾拳");
arraytitle.add("组合拳");
  arraytitle.add("对刺拳的防守");
arraytitle.add("对右直拳的防守");
arraytitle.add("对左平勾的防守");
arraytitle.add("对上勾拳的防守");

arraytitle.add("右直拳攻击身体");
    arraytitle.add("防守要点");
arraytitle.add("近战");
arraytitle.add("内围防守");
arraytitle.add("近战左勾拳");
arraytitle.add("近战上勾拳");
arraytitle.add("近战出拳");
  arraytitle.add("近战要点");
    icount1=arraytitle.size();
    // The fields alias the local lists rather than copying them, so every entry added further down
    // is still seen through arrKey_ and arraytitle_.
    arraytitle_=arraytitle;
    arrKey_=arrKey;

// First-section keys, 18 of them, pairing in order with the 18 titles above.
arrKey.add("79a0ad2a5edf98ec87745ae117d3b4dc");
arrKey.add("c34cbbb1b39e8aa443a5f78ee5756c26");
arrKey.add("6532aff44fe7a69721523b1c9caed070");
arrKey.add("100212fd51fb46a2c2454f06cfd51716");

arrKey.add("260be331d5ceae6101fcc4ea84149645");
arrKey.add("6fee10fd556f8559a4cad52f7c50f3c4");
arrKey.add("93ce83cfa79e98fda3c0661dc980f3f2");
arrKey.add("3d0ac3a6dfaa9251d000d4d9f0fcc752");
arrKey.add("3f69270dab75da360d8022fd58e87c8c");
arrKey.add("e531380a46196c21438246593ab3ea31");

arrKey.add("602e0721e889f62fb5acf9329fc0881a");
arrKey.add("58c51247578f0a6e4f9a85941b0465f8");
arrKey.add("1096efd683342fe1893c5ee1312764b4");
arrKey.add("92e84f478eff38c0421428f68be9d9be");

arrKey.add("5237fa8db6414a069bef401fe8792500");

arrKey.add("3faeb510e7924c24ed5a27e4e3ac5d0c");
arrKey.add("c2fd82e8c2bb8836d97f44204040e504");
arrKey.add("e0155fcb1cee9a3ae9c77d404b1a7282");

        // Second section: 41 titles, raising the running size to 59. Its keys are appended further
        // down, after all titles; only the order within each list has to match.
        arraytitle.add("拳击手科学呼吸");
arraytitle.add("跳绳训练");

arraytitle.add("刺拳");
arraytitle.add("躲闪");
arraytitle.add("圆靶训练");
arraytitle.add("空击");
arraytitle.add("恐惧克服");
arraytitle.add("平勾拳");
arraytitle.add("高效的拳击动作");
arraytitle.add("拳击训练建议");

arraytitle.add("追击");
arraytitle.add("头部躲闪");
arraytitle.add("梅威瑟刺拳技巧");
arraytitle.add("戈洛夫金技术分析");
arraytitle.add("新手拳击组合问题");
arraytitle.add("连续进攻前手勾拳");

arraytitle.add("协调性训练");
arraytitle.add("假动作");
arraytitle.add("步法技巧");
arraytitle.add("步法训练");
arraytitle.add("防守反击");
arraytitle.add("高级组合拳");

arraytitle.add("进攻后躲避攻击");
arraytitle.add("侧滑步");
arraytitle.add("拳击躲闪");
arraytitle.add("步法移动组合");
arraytitle.add("快速防御");

arraytitle.add("摆拳训练");
arraytitle.add("腕、拳头训练");
arraytitle.add("拳击训练");
arraytitle.add("俄式侧闪反击");
arraytitle.add("刺拳反击");
arraytitle.add("打沙袋");

arraytitle.add("刺拳训练");
arraytitle.add("移动出拳");
arraytitle.add("进攻步法");
arraytitle.add("拳击步法");
arraytitle.add("侧闪上勾、平勾组合");
arraytitle.add("闪避");

arraytitle.add("摆脱上位");
arraytitle.add("泰拳中的步法");

    icount2=arraytitle.size();

// Third section: 36 titles, ending at size 95. Its keys are the two-digit strings 01 to 36.
arraytitle.add("入门形意拳三体式教学");
arraytitle.add("入门形意拳三体式站桩");
arraytitle.add("入门学生形意拳三体式");
arraytitle.add("入门形意拳——劈拳");
arraytitle.add("入门形意拳——崩拳");
arraytitle.add("入门形意拳——钻拳");
arraytitle.add("入门形意拳——炮拳");
arraytitle.add("入门形意拳——横拳");

arraytitle.add("练习形意拳——劈拳");
arraytitle.add("练习形意拳——崩拳");
arraytitle.add("练习形意拳——钻拳");
arraytitle.add("练习形意拳——炮拳");
arraytitle.add("练习形意拳——横拳");

arraytitle.add("孙禄堂形意拳——劈拳");
arraytitle.add("孙禄堂形意拳——崩拳");
arraytitle.add("孙禄堂形意拳——钻拳");
arraytitle.add("孙禄堂形意拳——炮拳");
arraytitle.add("孙禄堂形意拳——横拳");

arraytitle.add("形意拳槐虫步单练");
arraytitle.add("形意拳劈拳演示");
arraytitle.add("形意拳钻拳寸拳发力");
arraytitle.add("形意拳——钻拳诀窍");
arraytitle.add("形意拳——炮拳练法详解");
arraytitle.add("徐纪讲解——形意拳崩拳");
arraytitle.add("徐纪讲解——形意劈拳意念");
arraytitle.add("崩拳演示");
arraytitle.add("河北形意拳实战应用");
arraytitle.add("混元桩");
arraytitle.add("劈崩钻合练");
arraytitle.add("劈拳要点");

arraytitle.add("形意拳的起收式");
arraytitle.add("形意拳开胸发力");
arraytitle.add("形意拳实战应用");
arraytitle.add("形意五行拳练习");
arraytitle.add("形意五行拳演练");

arraytitle.add("杨海 形意拳演练");
    icount3=arraytitle.size();

// Fourth section: 16 titles, ending at 111. Its keys restart at 01 and run to 16, so key strings
// repeat across sections and only the box folder chosen in onItemClick tells them apart.
arraytitle.add("咏春拳套路,小念头,寻桥,标指");
arraytitle.add("24式太极拳1-24节全集分解");
arraytitle.add("24式太极拳-背向全套演示");
arraytitle.add("24式太极拳教学");
arraytitle.add("42式太极拳（陈思坦）");
arraytitle.add("42式太极拳演示");
arraytitle.add("陈氏太极拳精要十八式");
arraytitle.add("二十四式简化太极拳");
arraytitle.add("咏春拳_黐手,摊手和離手用法");
arraytitle.add("32式太极拳背向_吴阿敏");
arraytitle.add("32式太极拳背向口令_邱慧芳");
arraytitle.add("48式太极拳背面带口令");
arraytitle.add("48式太极拳带口令");

arraytitle.add("八段锦晨练");
arraytitle.add("八段锦口令");
arraytitle.add("八段锦完整演示");
icount4=arraytitle.size();
      // The 41 second-section keys, the same count as that section's titles.
      arrKey.add("5ae0d2ccd1eef3fd27f0670dba8bd02e");
     	arrKey.add("e61d801bbd666a111a296cf4b9004860");
	arrKey.add("ce63b4adf1cfc8f19aee71d8531f2f23");
	       arrKey.add("28eaa0ab6ae3042737370632130279fb");
		arrKey.add("5829de2dbf3953c51051a504d99ced7e");
		arrKey.add("39e0aab012334f118d57c09ff8e62f65");
		arrKey.add("9869d8d04834597f4d4d19dc22722f9a");
				arrKey.add("c4ae8593d8e7bea528b88e195f7b3068");
		arrKey.add("f2b71b53a7ccda7c841ab01fd9033bc5");
				arrKey.add("60bba3fcc1fb1830dfc7935e91e488e9");
	arrKey.add("f679ff518c227de6abdc597be18be28d");
	arrKey.add("552206c12e0fe68afb86f5a0d9051647");
		arrKey.add("ddcac99e5c4bc3ac55064e66a6b24697");
		arrKey.add("680b1f121a276184092cd81df078175f");
			arrKey.add("2264986f58701cac0031b63882606329");
	arrKey.add("595b82c06e9c1f58058ad2c2a228deec");
	arrKey.add("48a63e0b2a5a72206a28338630a648ee");
	       arrKey.add("1cd12e84e83cc5c4c2a3c1bc17e24e44");
		arrKey.add("8d6c944f53cb56a5c63b1c3ab589d728");
		arrKey.add("5e3a021d7181c957a09f127ce5ee2773");
			arrKey.add("7079b30c5db6fb8993df8a750ac379a1");
		arrKey.add("c891cd88a26caf8bc8e83257af9264a2");
		arrKey.add("28da8f1476341c3589d942692b0f6f84");
		    arrKey.add("32cad6c9e471a951a187c485ab29c229");
		arrKey.add("09bdf97078702b0dffdddf67ea772092");
		arrKey.add("ed1e645153ba46e7b3b8749882b72873");
	arrKey.add("c312d429821b0fe9f88e4aac61a35838");
	arrKey.add("c9bba5796c9c283006282e20ecd09be2");		
	       arrKey.add("0e5686f62968e347871bcd4d94f80f65");
		arrKey.add("8dcbde1a8c69c680c9294f4c0312df6e");
			arrKey.add("2050498d7dc9e517c6aea97fe7ae17ac");
	arrKey.add("4cc588cdf6e78933be4fae4309c1a480");
	arrKey.add("7ab84cfc8d174f237fcc3496f8b6fc21");
	arrKey.add("6f50634b0d180dbe4c88674688a8a06e");
		arrKey.add("76a4b497dc909cd1213d7a2c31adc902");
		arrKey.add("246d3296d5ce9f8bd11cf50f7bf857a2");
		arrKey.add("857f2b3d0001b89e2949b5b360572126");
		arrKey.add("120db0740bee1b052cad623275f19941");
	arrKey.add("06135d98e67327a1d40c1f70e833b33a");

  
	arrKey.add("dada1ec3e43dbd6d35a5c0e56802f688");
	arrKey.add("2e082d9f8ddef02725a095aa2c460d56");

	arrKey.add("01");
	arrKey.add("02");
	arrKey.add("03");
	arrKey.add("04");
	arrKey.add("05");
	arrKey.add("06");
	arrKey.add("07");
	arrKey.add("08");
	arrKey.add("09");
	arrKey.add("10");
	arrKey.add("11");
	arrKey.add("12");
	arrKey.add("13");
	arrKey.add("14");
	arrKey.add("15");
	arrKey.add("16");
	arrKey.add("17");
	arrKey.add("18");
	arrKey.add("19");
	arrKey.add("20");
	arrKey.add("21");
	arrKey.add("22");
	arrKey.add("23");
	arrKey.add("24");
	arrKey.add("25");
	arrKey.add("26");
	arrKey.add("27");
	arrKey.add("28");
	arrKey.add("29");
	arrKey.add("30");
	arrKey.add("31");
	arrKey.add("32");
	arrKey.add("33");
	arrKey.add("34");
	arrKey.add("35");
	arrKey.add("36");

	arrKey.add("01");
	arrKey.add("02");
	arrKey.add("03");
	arrKey.add("04");
	arrKey.add("05");
	arrKey.add("06");
	arrKey.add("07");
	arrKey.add("08");
	arrKey.add("09");
	arrKey.add("10");
	arrKey.add("11");
	arrKey.add("12");
	arrKey.add("13");
	arrKey.add("14");
	arrKey.add("15");
	arrKey.add("16");

         // Every row gets season 0 and the 120 count label, except index 3, which gets the 100
         // label; the title is the only other text set per row.
         for (int i = 0; i <arraytitle.size(); i++) {        
	
            SongListInfo songList = new SongListInfo();      
      
            songList.season = 0;
	 songList.season_info=arraytitle.get(i);
	dbManager.getlessoncount("" + songList.season );
	songList.lesson_info="共计 (- 120 -)";
	if(i==3) {
	songList.lesson_info="共计 (- 100 -)";
	}
           
            mSongLists.add(songList);
       }

        BJlistAdapter adapter = new BJlistAdapter(mSongLists);
        lvPlaylist.setAdapter(adapter);
        AdRequest adRequest = new AdRequest.Builder().build();
      // The ad is requested only when the stored preference reads exactly onlineok; any other
      // value leaves the banner unloaded. The listener set below has empty callbacks, so load
      // results change nothing here.
      String str=Common.ReadSP(getContext(), "adshoww", "adshoww");
      if(str.equals("onlineok")){
         adView.loadAd(adRequest);
     }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });        
    }

    @Override
    protected void setListener() {
        // Routes row taps to onItemClick.
        lvPlaylist.setOnItemClickListener(this);
    }

    /**
     * Copies a raw resource to outFileName, replacing any existing file. Failures are printed and
     * the file removed, so the caller finds no file where the copy did not happen.
     */
    public void copyRawToFile(Context context, int resId, String outFileName)
    {
        // Reads through the fragment's own resources. Try-with-resources closes both streams
        // before the catch block runs, so the delete there acts on a file no longer held open.
        try (InputStream is = getResources().openRawResource(resId);
             FileOutputStream fos = new FileOutputStream(new File(outFileName)))
        {
            int size;
            byte[] buffer =  new byte[8192];
            // read returns -1 at end of stream; writing only size bytes keeps a short final read
            // from copying stale bytes left in the buffer.
            while ((size = is.read(buffer)) != -1)
                fos.write(buffer, 0, size);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new File(outFileName).delete();
        }

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	String url;
	// each section of the list is served from its own box folder
	if(icount1-1>=position){
	String key=arrKey_.get(position);
	url="http://www.video-site.example/adres/box1/"+key+".mp4";
	}else if(icount2-1>=position){
	String key=arrKey_.get(position);
	url="http://www.video-site.example/adres/box2/"+key+".mp4";
	}else if(icount3-1>=position){
	String key=arrKey_.get(position);
	url="http://www.video-site.example/adres/box3/"+key+".mp4";
	}else{
	String key=arrKey_.get(position);
	url="http://www.video-site.example/adres/box4/"+key+".mp4";
	}
	// The title is taken at the same position, which keeps it paired with the key chosen above.
	String title=arraytitle_.get(position);
	
	// ActivityMainMedia receives the clip URL under media_player and the display title under
	// media_title.
	Intent intent = new Intent(getContext(), ActivityMainMedia.class);
	intent.putExtra("media_player", url);
	intent.putExtra("media_title", title);
		
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        int position = 0;
        int offset = 0;

        // Nothing is written while the list view is not bound, so the restore side then reads 0
        // for both values.
        if (lvPlaylist != null) {
            position = lvPlaylist.getFirstVisiblePosition();
            // getChildAt(0) is null when no rows are laid out, so the offset falls back to 0.
            // Otherwise getTop of the first visible child is its pixel distance from the list top,
            // negative when it is partly scrolled out.
            offset = lvPlaylist.getChildAt(0) == null ? 0 : lvPlaylist.getChildAt(0).getTop();
            outState.putInt("playlist_position", position);
            outState.putInt("playlist_offset", offset);
        }
    }

    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (lvPlaylist != null) {
            // Posting queues the scroll on the view's message queue instead of running it now, so
            // it runs after work already queued on the UI thread.
            lvPlaylist.post(new Runnable() {
                @Override
                public void run() {
                    // Missing keys read as 0, which puts the first row flush with the top.
                    // Example: a saved 12 and -40 places row 12 with 40 pixels hidden above the
                    // top edge.
                    int position = savedInstanceState.getInt("playlist_position");
                    int offset = savedInstanceState.getInt("playlist_offset");
                    lvPlaylist.setSelectionFromTop(position, offset);
                }
            });
        }
    }
}
