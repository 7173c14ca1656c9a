package com.galberel.zsclient;

import android.content.BroadcastReceiver;

/**
 * 工作地选择广播的接收者: 城市列表选中城市后发出广播, 各搜索界面以匿名子类接收
 */
public abstract class MyBoradcastReceiver extends BroadcastReceiver {
}
