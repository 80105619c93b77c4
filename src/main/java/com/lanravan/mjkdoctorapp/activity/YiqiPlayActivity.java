/*
 * Controls one Bluetooth device over an RFCOMM socket. It picks the device that matches the
 * equipment record from the intent, pairs with it, connects on a background thread, and then sends
 * one-byte commands, while a read thread turns the device's one-letter replies into handler
 * messages. Pairing progress arrives through a broadcast receiver and disconnects arrive through
 * an EventBus event, and both write to the same status labels. A timer writes byte 2 every second
 * while isConnected is true; after an activation reply the server is asked for the usage state,
 * and the heartbeat is restarted on timer1. The flags isConnected and isCanUse are shared by the
 * UI, timer and socket threads and gate the buttons: every command needs a connection, and gear
 * and frequency commands also need isCanUse.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YiqiPlayActivity extends BaseActivity {

    private static final String TAG = "YiqiPlayActivity";
    /**
     * The back arrow. Its click shows the same leave-page confirmation as the back key does in
     * onKeyDown.
     */
    @InjectView(R.id.fan)
    ImageView fan;
    /**
     * Its text is set to the next action by the pairing and connection callbacks. When a device
     * was found, a click runs closeOrConnect.
     */
    @InjectView(R.id.again)
    TextView again;
    /**
     * The main status line. bondBT, BluetoothReceiver, clientThread and onDataSynEvent all write
     * to it.
     */
    @InjectView(R.id.state)
    TextView state;
    @InjectView(R.id.state1)
    TextView state1;
    /**
     * The activation button. Its background is R.mipmap.on after a connect or a successful
     * activation check, and R.mipmap.off after the device's 'o' reply.
     */
    @InjectView(R.id.re1)
    ImageView re1;
    /**
     * re2 to re8 send the gear bytes 3 to 9. The chosen button gets corner26 and the others in its
     * group get corner25.
     */
    @InjectView(R.id.re2)
    RelativeLayout re2;
    @InjectView(R.id.re3)
    RelativeLayout re3;
    @InjectView(R.id.re4)
    RelativeLayout re4;
    @InjectView(R.id.re5)
    RelativeLayout re5;
    @InjectView(R.id.re6)
    RelativeLayout re6;
    @InjectView(R.id.re7)
    RelativeLayout re7;
    @InjectView(R.id.re8)
    RelativeLayout re8;
    @InjectView(R.id.re9)
    RelativeLayout re9;
    /**
     * re10 to re15 send the frequency bytes 0x10 to 0x15. They are highlighted as a group,
     * separately from the gears.
     */
    @InjectView(R.id.re10)
    RelativeLayout re10;
    @InjectView(R.id.re11)
    RelativeLayout re11;
    @InjectView(R.id.re12)
    RelativeLayout re12;
    @InjectView(R.id.re13)
    RelativeLayout re13;
    @InjectView(R.id.re14)
    RelativeLayout re14;
    @InjectView(R.id.re15)
    RelativeLayout re15;
    /**
     * These labels sit inside the buttons. The selected label turns buyer_green and the rest turn
     * tab_main_text_1.
     */
    @InjectView(R.id.re2_text)
    TextView re2Text;
    @InjectView(R.id.re3_text)
    TextView re3Text;
    @InjectView(R.id.re4_text)
    TextView re4Text;
    @InjectView(R.id.re5_text)
    TextView re5Text;
    @InjectView(R.id.re6_text)
    TextView re6Text;
    @InjectView(R.id.re7_text)
    TextView re7Text;
    @InjectView(R.id.re8_text)
    TextView re8Text;
    @InjectView(R.id.re9_text)
    TextView re9Text;
    @InjectView(R.id.re10_text)
    TextView re10Text;
    @InjectView(R.id.re11_text)
    TextView re11Text;
    @InjectView(R.id.re12_text)
    TextView re12Text;
    @InjectView(R.id.re13_text)
    TextView re13Text;
    @InjectView(R.id.re14_text)
    TextView re14Text;
    @InjectView(R.id.re15_text)
    TextView re15Text;
    @InjectView(R.id.text)
    TextView text;
    /**
     * Shows the activation charge built in initData from the money extra.
     */
    @InjectView(R.id.text1)
    TextView text1;
    /**
     * Assigned in clientThread before connect() is called, so it is non-null after any connect
     * attempt, including a failed one. readThread, sendMessage, the leave dialogs and onDestroy
     * all use it.
     */
    private BluetoothSocket rfcommSocketToServiceRecord;
    /**
     * Set true by a successful connect and false by a failed connect or the DISCONNECTBLUE event.
     * It is read on the timer threads as well as on the main thread.
     */
    boolean isConnected;
    /**
     * The device chosen in initData. Every click handler checks it for null first; pairing and
     * connecting always act on this field.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * The equipment record from the intent. It is used to match the device and is marked with
     * state 4 when a connect fails.
     */
    private EquipmentInfo.UserBean info;
    /**
     * One dialog is shared by all commands. It is shown before a send and dismissed by handler
     * message 2 when the next reply of any kind arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * The heartbeat that takes over from timer after a successful activation check. A new one is
     * created on each activation, and the previous one is cancelled first.
     */
    private Timer timer1;
    private TimerTask task1;
    /**
     * The first heartbeat, started in initData. Once activation succeeds it is cancelled and never
     * rescheduled.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Gates the gear and frequency commands. It is set true on connect and on a non-"0" server
     * status, and false on the device's 'o' reply.
     */
    boolean isCanUse = false;
    /**
     * Used only to build the price text shown in text1.
     */
    private String money;
    /**
     * The candidate devices passed in through the intent. They are read once, in initData, to
     * choose bluetoothDevice.
     */
    private ArrayList<BluetoothDevice> mBlueList;
    /**
     * Registered in setViews and unregistered in onDestroy, so the two calls must stay paired.
     */
    private BluetoothReceiver br;

    /**
     * Supplies the layout that holds the ids the injected fields refer to.
     */
    @Override
    public int getRootViewId() {
        return R.layout.play_yiqi;
    }

    /**
     * Registers the EventBus subscriber and the receiver that onDestroy releases, and prepares the
     * shared progress dialog.
     */
    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        setSystemBarTint(R.color.colorPrimary);
        // If an earlier dialog exists it is reused, and only its message is set again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("正在发送指令.....");
        // Bond changes for every device arrive through this filter. BluetoothReceiver switches on
        // the bond state, not on which device changed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        br = new BluetoothReceiver();
        registerReceiver(br, intentFilter);
    }

    /**
     * Runs on the main thread, so it can write labels directly. Priority 100 only orders it among
     * the subscribers to the same event type.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        // Only the disconnect state is handled. The labels return to the paired-but-not-connected
        // text so that the next tap on again reconnects, while isCanUse and the button highlights
        // are left unchanged.
        if (event.getState() == EventBuss.DISCONNECTBLUE) {
            isConnected = false;
            state.setText("配对成功...");
            again.setText("开始连接");
        }
    }

    /**
     * Starts the first heartbeat, reads the three intent extras, chooses the device and attaches
     * every click handler. The device lookup needs both the BluetoothDevice list and the
     * EquipmentInfo extra.
     */
    @Override
    public void initData() {
        //定时器  1秒发送指令
        timer = new Timer();
        // The task runs on the Timer's own thread. It only reads isConnected and writes to the
        // socket, and never touches views.
        task = new TimerTask() {
            @Override
            public void run() {
                if (isConnected) {
                    Log.e("TimerTask", "timer发送指令");
                    // new Byte("2") is the value 2, so each tick sends exactly one byte, 2, to the
                    // device.
                    sendMessage(new Byte("2"));
                } else {
                    Log.e("TimerTask", "断开了连接，指令发送失败");
                }
            }
        };
        // With a delay of 0 and a period of 1000 ms, the first check runs at once and then once a
        // second. No bytes are written until isConnected turns true.
        timer.schedule(task, 0, 1000);
        // The extra is shown as it is; if it is missing, the label reads "null" because of string
        // concatenation.
        money = getIntent().getStringExtra("money");
        text1.setText("(激活收费标准：" + money + "元/次)");
        //获取蓝牙设备集合
        mBlueList = getIntent().getParcelableArrayListExtra("BluetoothDevice");
        //获取当前蓝牙设备
        info = (EquipmentInfo.UserBean) getIntent().getSerializableExtra("EquipmentInfo");
        // A device matches on its address or on its Bluetooth name equalling the equipment number.
        // The loop has no break, so when several entries match, the last one in the list wins.
        for (int i = 0; i < mBlueList.size(); i++) {
            if (TextUtils.equals(mBlueList.get(i).getAddress(), info.getAddress()) || TextUtils.equals(mBlueList.get(i).getName(), info.getEquipmentNumber())) {
                bluetoothDevice = mBlueList.get(i);
            }
        }
        // A device that was found goes straight into pairing or connecting. If none was found,
        // bluetoothDevice stays null and every button only shows a toast.
        if (bluetoothDevice != null) {
            //蓝牙设备配对
            bondBT(bluetoothDevice, info);
        } else {
            state.setText("没有搜索到该设备");
        }

        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only after initData found a device. closeOrConnect then runs bondBT,
                // which pairs the device or opens a new connection to it.
                if (bluetoothDevice != null) {
                    closeOrConnect();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有搜索到该设备");
                    state.setText("没有搜索到该设备");
                }
            }
        });
        //激活设备
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activation needs a connection and a device that is not yet usable. A successful
                // connect already sets isCanUse, so in practice this sends only after the device's
                // 'o' reply has cleared the flag.
                if (bluetoothDevice != null && isConnected) {
                    if (!isCanUse) {
                        progressDialog.show();
                        // Byte 1 asks the device to activate. Its 'a' reply starts
                        // getUseEquipment, and any reply dismisses the dialog.
                        sendMessage(new Byte("1"));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备已激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "设备连接中");
                }
            }
        });
        //一档
        re2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every gear and frequency handler follows the same order: it checks the
                // connection, then isCanUse, then shows the dialog and sends one command byte.
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        // The gear bytes run from 3 to 9 for re2 to re8. The device confirms with
                        // the letters b to h, which redraw the matching button.
                        sendMessage(new Byte("3"));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //二档
        re3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage(new Byte("4"));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //三档
        re4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage(new Byte("5"));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //四档
        re5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage(new Byte("6"));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //五档
        re6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage(new Byte("7"));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //六档
        re7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage(new Byte("8"));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //七档
        re8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage(new Byte("9"));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //4HZ
        re10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        // Integer.parseInt("10", 16) is 16, so the byte sent is 0x10. The
                        // frequency buttons send 0x10 to 0x15 (16 to 21), and the device answers
                        // with the letters i to n.
                        sendMessage((byte) Integer.parseInt("10", 16));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //8HZ
        re11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage((byte) Integer.parseInt("11", 16));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //12HZ
        re12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage((byte) Integer.parseInt("12", 16));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //22HZ
        re13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage((byte) Integer.parseInt("13", 16));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //45HZ
        re14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        sendMessage((byte) Integer.parseInt("14", 16));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        //90HZ
        re15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothDevice != null && isConnected) {
                    if (isCanUse) {
                        progressDialog.show();
                        // "15" in base 16 is 21, which the cast keeps unchanged because it fits in
                        // a byte.
                        sendMessage((byte) Integer.parseInt("15", 16));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "设备未激活");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "没有连接该设备");
                }
            }
        });
        // Uses the same dialog as the back key in onKeyDown, so a change to one path should be
        // made to the other as well.
        fan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(YiqiPlayActivity.this);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("离开当前页面会导致设备连接中断！");
                normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The socket is closed here only when the flag says connected. onDestroy
                        // closes it again whenever the reference is non-null.
                        if (isConnected) {
                            try {
                                rfcommSocketToServiceRecord.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // finish leads to onDestroy, which stops both heartbeats and unregisters
                        // the receiver and the EventBus subscriber.
                        finish();
                    }
                });
                // Cancel does nothing, so the dialog closes and the connection stays open.
                normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // 显示
                normalDialog.show();
            }
        });
    }

    /**
     * ButterKnife.inject looks up the ids in the activity's content view, so that view must
     * already be set when super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Acts on the device's current bond state: it starts pairing, waits, or starts a connect
     * thread. It is called from initData, closeOrConnect and the receiver, so a bonded device gets
     * a new clientThread each time this runs.
     */
    private void bondBT(BluetoothDevice device, EquipmentInfo.UserBean info) {
        int connectState = device.getBondState();
        switch (connectState) {
            case BluetoothDevice.BOND_NONE://判断有没有配对
                Log.e(getPackageName(), "开始配对1111111");
                state.setText("开始配对...");
                Log.e(TAG, "onReceive: bondBT客户端:开始配对1111111");
                try {
                    //如果没有配对，开始配对
                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    createBondMethod.invoke(device);
                } catch (Exception e) {
                    e.printStackTrace();
                    state.setText("配对失败...");
                    again.setText("重新配对");
                }
                break;
            // Nothing is done while pairing is under way; BluetoothReceiver reports the outcome.
            case BluetoothDevice.BOND_BONDING:
                Log.e(getPackageName(), "配对中1111111");
                break;
            // Once bonded, the connection is made on a background thread because
            // BluetoothSocket.connect() blocks.
            case BluetoothDevice.BOND_BONDED://配对成功
                Log.e(getPackageName(), "配对成功1111111");
                state.setText("开始连接...");
                try {
                    //开始连接
                    Log.e(TAG, "onReceive: bondBT客户端:开始连接");
                    // info is passed along so clientThread can mark the record when the connect
                    // fails.
                    clientThread clientConnectThread = new clientThread(device, info);
                    clientConnectThread.start();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }

    /**
     * Reads the socket in a loop and turns each reply into handler messages, because views may
     * only be touched on the main thread.
     */
    private class readThread extends Thread {
        @Override
        public void run() {
            // The buffer holds 1024 bytes. Each read is copied into an array of the exact size, so
            // the decoded string carries no leftover bytes from earlier reads.
            byte[] buffer = new byte[1024];
            int bytes;
            InputStream is = null;
            try {
                is = rfcommSocketToServiceRecord.getInputStream();
                Log.e(TAG, "onReceive: 客户端:获得输入流");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // The loop is left through the catch below when a read throws IOException, for example
            // once the socket has been closed.
            while (true) {
                try {
                    bytes = is.read(buffer);
                    if (bytes > 0) {
                        final byte[] buf_data = new byte[bytes];
                        for (int i = 0; i < bytes; i++) {
                            buf_data[i] = buffer[i];
                        }
                        // The bytes are decoded as GB2312. The switch compares whole strings, so a
                        // read that returns two replies at once, such as "bc", matches no case and
                        // only dismisses the dialog.
                        String s = new String(buf_data, "GB2312");
                        Log.e(TAG, "onReceive:客户端:读取数据了" + s);
                        // Message 2 is sent for every non-empty read before the switch runs, so
                        // the progress dialog closes on any reply, recognised or not.
                        handler.sendEmptyMessage(2);
                        switch (s) {
                            // 'a' answers the activation byte 1. getUseEquipment is started from
                            // this read thread.
                            case "a":
                                Log.e(TAG, "回传:读取数据了" + s);
                                //请求激活使用时间
                                getUseEquipment();
                                break;
                            // The letters b to h map to messages 3 to 9, one for each gear from 1
                            // to 7, in order.
                            case "b":
                                Log.e(TAG, "1档回传:读取数据了" + s);
                                handler.sendEmptyMessage(3);
                                break;
                            case "c":
                                Log.e(TAG, "2档回传:读取数据了" + s);
                                handler.sendEmptyMessage(4);
                                break;
                            case "d":
                                Log.e(TAG, "3档回传:读取数据了" + s);
                                handler.sendEmptyMessage(5);
                                break;
                            case "e":
                                Log.e(TAG, "4档回传:读取数据了" + s);
                                handler.sendEmptyMessage(6);
                                break;
                            case "f":
                                Log.e(TAG, "5档回传:读取数据了" + s);
                                handler.sendEmptyMessage(7);
                                break;
                            case "g":
                                Log.e(TAG, "6档回传:读取数据了" + s);
                                handler.sendEmptyMessage(8);
                                break;
                            case "h":
                                Log.e(TAG, "7档回传:读取数据了" + s);
                                handler.sendEmptyMessage(9);
                                break;
                            // The letters i to n map to messages 10 to 15, one for each frequency
                            // from 4 Hz to 90 Hz.
                            case "i":
                                Log.e(TAG, "4HZ回传:读取数据了" + s);
                                handler.sendEmptyMessage(10);
                                break;
                            case "j":
                                Log.e(TAG, "8HZ档回传:读取数据了" + s);
                                handler.sendEmptyMessage(11);
                                break;
                            case "k":
                                Log.e(TAG, "12HZ档回传:读取数据了" + s);
                                handler.sendEmptyMessage(12);
                                break;
                            case "l":
                                Log.e(TAG, "22HZ档回传:读取数据了" + s);
                                handler.sendEmptyMessage(13);
                                break;
                            case "m":
                                Log.e(TAG, "45HZ档回传:读取数据了" + s);
                                handler.sendEmptyMessage(14);
                                break;
                            case "n":
                                Log.e(TAG, "90HZ档回传:读取数据了" + s);
                                handler.sendEmptyMessage(15);
                                break;
                            // 'o' maps to message 0, which withdraws activation in the UI.
                            case "o":
                                handler.sendEmptyMessage(0);
                                break;
                        }
                    }
                } catch (IOException e) {
                    // Closing the stream and breaking ends this thread. A new readThread starts
                    // only after a later successful connect in clientThread.
                    try {
                        is.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /**
     * The activity is instantiated on the main thread, so this Handler is bound to the main looper
     * and its updates run on the UI thread. Codes: 0 withdraws activation, 2 dismisses the dialog,
     * 3 to 9 select a gear and 10 to 15 select a frequency.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Ignored when not connected, so an 'o' handled after a disconnect event
                    // changes nothing.
                    if (isConnected) {
                        ToastUtil.showToast(getApplicationContext(), "当前设备次数已用完，请点击激活按钮进行激活");
                        // Clearing isCanUse blocks every gear and frequency button and lets the
                        // activation button send byte 1 again.
                        isCanUse = false;
                        re1.setBackgroundResource(R.mipmap.off);
                        re2.setBackgroundResource(R.drawable.corner25);
                        re3.setBackgroundResource(R.drawable.corner25);
                        re4.setBackgroundResource(R.drawable.corner25);
                        re5.setBackgroundResource(R.drawable.corner25);
                        re6.setBackgroundResource(R.drawable.corner25);
                        re7.setBackgroundResource(R.drawable.corner25);
                        re8.setBackgroundResource(R.drawable.corner25);
                        re9.setBackgroundResource(R.drawable.corner25);
                        re2Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re3Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re4Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re5Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re6Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re7Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re8Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re9Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re10.setBackgroundResource(R.drawable.corner25);
                        re11.setBackgroundResource(R.drawable.corner25);
                        re12.setBackgroundResource(R.drawable.corner25);
                        re13.setBackgroundResource(R.drawable.corner25);
                        re14.setBackgroundResource(R.drawable.corner25);
                        re15.setBackgroundResource(R.drawable.corner25);
                        re10Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re11Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re12Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re13Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re14Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        re15Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
                        Log.e(TAG, "去激活");
                    }
                    break;
                case 2:
                    // The null check covers a dialog that was never created.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                // Each notify method logs its label to the server and then redraws only its own
                // button group.
                case 3:
                    notifityOneMessage();
                    break;
                case 4:
                    notifity04Message();
                    break;
                case 5:
                    notifity05Message();
                    break;
                case 6:
                    notifity06Message();
                    break;
                case 7:
                    notifity07Message();
                    break;
                case 8:
                    notifity08Message();
                    break;
                case 9:
                    notifity09Message();
                    break;
                case 10:
                    notifity10Message();
                    break;
                case 11:
                    notifity11Message();
                    break;
                case 12:
                    notifity12Message();
                    break;
                case 13:
                    notifity13Message();
                    break;
                case 14:
                    notifity14Message();
                    break;
                case 15:
                    notifity15Message();
                    break;
            }
        }
    };

    /**
     * Holds the device and record to connect. Each run makes one connect attempt.
     */
    private class clientThread extends Thread {
        private BluetoothDevice device;
        private EquipmentInfo.UserBean info;

        public clientThread(BluetoothDevice device, EquipmentInfo.UserBean info) {
            this.device = device;
            this.info = info;
        }

        @Override
        public void run() {
            // The new socket is stored in the shared field before connect(), replacing any earlier
            // one. It is created from the device with a fixed service UUID.
            try {
                //创建一个Socket连接：只需要服务器在注册时的UUID号
                rfcommSocketToServiceRecord = device.createRfcommSocketToServiceRecord(
                        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                // connect() blocks until the link is up or throws IOException, which sends control
                // to the failure branch.
                Log.e(TAG, "onReceive: 客户端clientThread:开始连接");
                //建立客户端socket连接
                rfcommSocketToServiceRecord.connect();
                Log.e(TAG, "onReceive: 客户端clientThread:连接成功");
                Log.e(TAG, "onReceive: 客户端clientThread:启动接受数据");
                // The flags and views change on the UI thread, and readThread starts right after
                // without waiting for this runnable.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        state.setText("连接成功...");
                        again.setText("");
                        isConnected = true;
                        // A fresh connection is treated as usable at once, so the gear buttons
                        // work before any activation reply.
                        isCanUse = true;
                        re1.setBackgroundResource(R.mipmap.on);
                    }
                });

                //启动接受数据
                readThread mreadThread = new readThread();
                // readThread reads from the socket stored above, so it must start only after
                // connect() has succeeded.
                mreadThread.start();
            } catch (IOException e) {
                e.printStackTrace();
                // The record from the intent is marked with state 4. No code in this class reads
                // it back.
                info.setState(4);
                Log.e(TAG, "onReceive: 客户端clientThread:连接失败");
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtil.showToast(getApplicationContext(), "连接失败，请重新选择设备进行连接");
                        isConnected = false;
                        state.setText("连接失败...");
                        again.setText("重新连接");
                    }
                });

            }
        }
    }

    /**
     * Posts CONNECTFAIL to other EventBus subscribers and then closes this page.
     */
    public void sendFailMessage() {
        EventBus.getDefault().post(new EventBuss(EventBuss.CONNECTFAIL));
        finish();
    }

    //广播监听配对
    class BluetoothReceiver extends BroadcastReceiver {

        /**
         * Runs on the main thread for a receiver registered without a Handler, so it writes labels
         * directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //发现新设备
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                // Found devices are only logged; the device to use was fixed in initData.
                Log.e(getPackageName(), "找到新设备了");
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // The intent's device supplies only the bond state. Actions go to bluetoothDevice,
                // so a bond change on any device triggers them.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (device.getBondState()) {
                    // Losing a bond, or a failed pairing, restarts pairing through bondBT, whose
                    // BOND_NONE branch calls createBond again.
                    case BluetoothDevice.BOND_NONE:
                        Log.e(getPackageName(), "BluetoothReceiver取消配对");
                        if (bluetoothDevice != null) {
                            bondBT(bluetoothDevice, info);
                        } else {
                            state.setText("没有搜索到该设备");
                        }
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.e(getPackageName(), "BluetoothReceiver配对中");
                        break;
                    // After bonding, connecting is left to the user: again runs closeOrConnect,
                    // and that leads to bondBT's bonded branch.
                    case BluetoothDevice.BOND_BONDED:
                        Log.e(getPackageName(), "BluetoothReceiver配对成功2222222");
                        state.setText("配对成功...");
                        again.setText("开始连接");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Called from click handlers on the main thread and from the timer threads. Each call writes
     * one byte.
     */
    public void sendMessage(Byte command) {
        //获得输出流
        if (rfcommSocketToServiceRecord == null) {
            // The reference is null only before any clientThread has run.
            Toast.makeText(getApplicationContext(), "没有连接", Toast.LENGTH_SHORT).show();
        } else {
            try {
                OutputStream os = rfcommSocketToServiceRecord.getOutputStream();
                // The Byte unboxes to an int and OutputStream.write(int) keeps the low 8 bits, so
                // 0x15 goes out as the single byte 21. Write errors are printed and dropped, and
                // isConnected keeps its value.
                os.write(command);
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //取消或连接
    public void closeOrConnect() {
        // When connected, this clears the gear and frequency highlights but leaves isCanUse and
        // re1 as they are. bondBT then runs either way, and for a bonded device it opens another
        // connection.
        if (isConnected) {
            re2.setBackgroundResource(R.drawable.corner25);
            re3.setBackgroundResource(R.drawable.corner25);
            re4.setBackgroundResource(R.drawable.corner25);
            re5.setBackgroundResource(R.drawable.corner25);
            re6.setBackgroundResource(R.drawable.corner25);
            re7.setBackgroundResource(R.drawable.corner25);
            re8.setBackgroundResource(R.drawable.corner25);
            re9.setBackgroundResource(R.drawable.corner25);
            re10.setBackgroundResource(R.drawable.corner25);
            re11.setBackgroundResource(R.drawable.corner25);
            re12.setBackgroundResource(R.drawable.corner25);
            re13.setBackgroundResource(R.drawable.corner25);
            re14.setBackgroundResource(R.drawable.corner25);
            re15.setBackgroundResource(R.drawable.corner25);
            re2Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re3Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re4Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re5Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re6Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re7Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re8Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re9Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re10Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re11Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re12Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re13Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re14Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
            re15Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        }
        bondBT(bluetoothDevice, info);
    }

    /**
     * For the back key, shows the leave confirmation and skips super.onKeyDown, so the default
     * back handling is replaced by the dialog's confirm button. Other keys keep their default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder normalDialog =
                    new AlertDialog.Builder(YiqiPlayActivity.this);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("离开当前页面会导致设备连接中断！");
            normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isConnected) {
                        try {
                            rfcommSocketToServiceRecord.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    finish();
                }
            });
            normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // 显示
            normalDialog.show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //发送到服务器
    public void sendMessageToServer(String title) {
        // Logs the chosen gear or frequency label to the server; the success callback does
        // nothing.
        NetUtils.getInstance().equipmentuselog(title, new NetCallBack() {

            @Override
            public void onSuccess(String result, String msg, ResultModel model) {

            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Code "2" is handled as an expired token: the stored user is cleared and the
                // login page opens, while this page stays open. Any other failure shows the server
                // message.
                if (TextUtils.equals("2", code)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, String.class);
    }

    //获得激活状态使用时间
    public void getUseEquipment() {
        // Asks the server for the activation state after the device replies 'a'. Status "0" only
        // shows the server message; any other status enables use and restarts the heartbeat.
        NetUtils.getInstance().getUseEquipment(new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                // NetUtils builds the model from ResultInfo.class, which is passed below; if the
                // model is null, nothing happens.
                ResultInfo info = (ResultInfo) model.getModel();
                if (info != null) {
                    if (TextUtils.equals(info.getStatus(), "0")) {
                        //没有激活
                        ToastUtil.showToast(getApplicationContext(), info.getMsg());
                    } else {
                        //已经激活
                        if (timer != null) {
                            // Stops the first heartbeat. A cancelled java.util.Timer can never be
                            // scheduled again, so the heartbeat resumes on a new Timer, timer1,
                            // below, which replaces (and cancels) that of an earlier activation.
                            timer.cancel();
                        }
                        // Setting isCanUse here re-enables the gear and frequency buttons after an
                        // 'o' reply has cleared the flag.
                        isCanUse = true;
                        re1.setBackgroundResource(R.mipmap.on);
                        //延时后每秒发送一次指令
                        new Handler().postDelayed(new Runnable() {
                                                      // The new heartbeat starts 200 ms later, and its
                                                      // first tick then fires at once because the delay is
                                                      // 0.
                                                      @Override
                                                      public void run() {
                                                          // A heartbeat of an earlier activation is stopped first.
                                                          if (timer1 != null) {
                                                              timer1.cancel();
                                                          }
                                                          timer1 = new Timer();
                                                          task1 = new TimerTask() {
                                                              @Override
                                                              public void run() {
                                                                  if (isConnected) {
                                                                      Log.e("TimerTask", "timer1发送指令");
                                                                      sendMessage(new Byte("2"));
                                                                  } else {
                                                                      Log.e("TimerTask", "断开了连接，指令发送失败");
                                                                  }
                                                              }
                                                          };
                                                          timer1.schedule(task1, 0, 1000);
                                                          Log.e("TimerTask1", "发送指令");
                                                      }
                                                  }

                                , 200);
                    }
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Handles failures the same way as sendMessageToServer, including the token case.
                if (TextUtils.equals("2", code)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, ResultInfo.class);


    }

    /**
     * Stops both heartbeats before releasing the listeners, so no timer thread keeps writing to
     * the socket after the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a Timer ends its thread. The tasks are cancelled as well, and all four
        // references are cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (task1 != null) {
            task1.cancel();
            task1 = null;
        }
        // Pairs with the registrations in setViews.
        EventBus.getDefault().unregister(this);
        // Throws IllegalArgumentException if br is not registered, so setViews must have run
        // before this.
        unregisterReceiver(br);
        // However the page closes, the socket is closed, which also ends the blocked read in
        // readThread.
        if (rfcommSocketToServiceRecord != null) {
            try {
                rfcommSocketToServiceRecord.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //一档
    private void notifityOneMessage() {
        // Each gear notifier redraws re2 to re9 with one button highlighted; for gear 1 that is
        // re2. The frequency group is left untouched.
        sendMessageToServer("1档");
        re2.setBackgroundResource(R.drawable.corner26);
        re3.setBackgroundResource(R.drawable.corner25);
        re4.setBackgroundResource(R.drawable.corner25);
        re5.setBackgroundResource(R.drawable.corner25);
        re6.setBackgroundResource(R.drawable.corner25);
        re7.setBackgroundResource(R.drawable.corner25);
        re8.setBackgroundResource(R.drawable.corner25);
        re9.setBackgroundResource(R.drawable.corner25);
        re2Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re3Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re4Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re5Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re6Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re7Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re8Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re9Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //二档
    private void notifity04Message() {
        // Gear 2 highlights re3 and its label, matching reply 'c'.
        sendMessageToServer("2档");
        re2.setBackgroundResource(R.drawable.corner25);
        re3.setBackgroundResource(R.drawable.corner26);
        re4.setBackgroundResource(R.drawable.corner25);
        re5.setBackgroundResource(R.drawable.corner25);
        re6.setBackgroundResource(R.drawable.corner25);
        re7.setBackgroundResource(R.drawable.corner25);
        re8.setBackgroundResource(R.drawable.corner25);
        re9.setBackgroundResource(R.drawable.corner25);
        re2Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re3Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re4Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re5Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re6Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re7Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re8Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re9Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //三档
    private void notifity05Message() {
        // Gear 3 highlights re4, matching reply 'd'.
        sendMessageToServer("3档");
        re2.setBackgroundResource(R.drawable.corner25);
        re3.setBackgroundResource(R.drawable.corner25);
        re4.setBackgroundResource(R.drawable.corner26);
        re5.setBackgroundResource(R.drawable.corner25);
        re6.setBackgroundResource(R.drawable.corner25);
        re7.setBackgroundResource(R.drawable.corner25);
        re8.setBackgroundResource(R.drawable.corner25);
        re9.setBackgroundResource(R.drawable.corner25);
        re2Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re3Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re4Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re5Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re6Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re7Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re8Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re9Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //四档
    private void notifity06Message() {
        // Gear 4 highlights re5, matching reply 'e'.
        sendMessageToServer("4档");
        re2.setBackgroundResource(R.drawable.corner25);
        re3.setBackgroundResource(R.drawable.corner25);
        re4.setBackgroundResource(R.drawable.corner25);
        re5.setBackgroundResource(R.drawable.corner26);
        re6.setBackgroundResource(R.drawable.corner25);
        re7.setBackgroundResource(R.drawable.corner25);
        re8.setBackgroundResource(R.drawable.corner25);
        re9.setBackgroundResource(R.drawable.corner25);
        re2Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re3Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re4Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re5Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re6Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re7Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re8Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re9Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //五档
    private void notifity07Message() {
        // Gear 5 highlights re6, matching reply 'f'.
        sendMessageToServer("5档");
        re2.setBackgroundResource(R.drawable.corner25);
        re3.setBackgroundResource(R.drawable.corner25);
        re4.setBackgroundResource(R.drawable.corner25);
        re5.setBackgroundResource(R.drawable.corner25);
        re6.setBackgroundResource(R.drawable.corner26);
        re7.setBackgroundResource(R.drawable.corner25);
        re8.setBackgroundResource(R.drawable.corner25);
        re9.setBackgroundResource(R.drawable.corner25);
        re2Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re3Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re4Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re5Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re6Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re7Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re8Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re9Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //六档
    private void notifity08Message() {
        // Gear 6 highlights re7, matching reply 'g'.
        sendMessageToServer("6档");
        re2.setBackgroundResource(R.drawable.corner25);
        re3.setBackgroundResource(R.drawable.corner25);
        re4.setBackgroundResource(R.drawable.corner25);
        re5.setBackgroundResource(R.drawable.corner25);
        re6.setBackgroundResource(R.drawable.corner25);
        re7.setBackgroundResource(R.drawable.corner26);
        re8.setBackgroundResource(R.drawable.corner25);
        re9.setBackgroundResource(R.drawable.corner25);
        re2Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re3Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re4Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re5Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re6Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re7Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re8Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re9Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //七档
    private void notifity09Message() {
        // Gear 7 highlights re8, matching reply 'h'.
        sendMessageToServer("7档");
        re2.setBackgroundResource(R.drawable.corner25);
        re3.setBackgroundResource(R.drawable.corner25);
        re4.setBackgroundResource(R.drawable.corner25);
        re5.setBackgroundResource(R.drawable.corner25);
        re6.setBackgroundResource(R.drawable.corner25);
        re7.setBackgroundResource(R.drawable.corner25);
        re8.setBackgroundResource(R.drawable.corner26);
        re9.setBackgroundResource(R.drawable.corner25);
        re2Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re3Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re4Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re5Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re6Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re7Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re8Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re9Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //4HZ
    private void notifity10Message() {
        // Frequency notifiers redraw only re10 to re15, so the chosen gear stays highlighted
        // beside the frequency; this one selects re10 for reply 'i'.
        sendMessageToServer("4HZ");
        re10.setBackgroundResource(R.drawable.corner26);
        re11.setBackgroundResource(R.drawable.corner25);
        re12.setBackgroundResource(R.drawable.corner25);
        re13.setBackgroundResource(R.drawable.corner25);
        re14.setBackgroundResource(R.drawable.corner25);
        re15.setBackgroundResource(R.drawable.corner25);
        re10Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re11Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re12Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re13Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re14Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re15Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //8HZ
    private void notifity11Message() {
        // 8 Hz highlights re11, matching reply 'j'.
        sendMessageToServer("8HZ");
        re10.setBackgroundResource(R.drawable.corner25);
        re11.setBackgroundResource(R.drawable.corner26);
        re12.setBackgroundResource(R.drawable.corner25);
        re13.setBackgroundResource(R.drawable.corner25);
        re14.setBackgroundResource(R.drawable.corner25);
        re15.setBackgroundResource(R.drawable.corner25);
        re10Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re11Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re12Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re13Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re14Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re15Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //12HZ
    private void notifity12Message() {
        // 12 Hz highlights re12, matching reply 'k'.
        sendMessageToServer("12HZ");
        re10.setBackgroundResource(R.drawable.corner25);
        re11.setBackgroundResource(R.drawable.corner25);
        re12.setBackgroundResource(R.drawable.corner26);
        re13.setBackgroundResource(R.drawable.corner25);
        re14.setBackgroundResource(R.drawable.corner25);
        re15.setBackgroundResource(R.drawable.corner25);
        re10Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re11Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re12Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re13Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re14Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re15Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //22HZ
    private void notifity13Message() {
        // 22 Hz highlights re13, matching reply 'l'.
        sendMessageToServer("22HZ");
        re10.setBackgroundResource(R.drawable.corner25);
        re11.setBackgroundResource(R.drawable.corner25);
        re12.setBackgroundResource(R.drawable.corner25);
        re13.setBackgroundResource(R.drawable.corner26);
        re14.setBackgroundResource(R.drawable.corner25);
        re15.setBackgroundResource(R.drawable.corner25);
        re10Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re11Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re12Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re13Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re14Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re15Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //45HZ
    private void notifity14Message() {
        // 45 Hz highlights re14, matching reply 'm'.
        sendMessageToServer("45HZ");
        re10.setBackgroundResource(R.drawable.corner25);
        re11.setBackgroundResource(R.drawable.corner25);
        re12.setBackgroundResource(R.drawable.corner25);
        re13.setBackgroundResource(R.drawable.corner25);
        re14.setBackgroundResource(R.drawable.corner26);
        re15.setBackgroundResource(R.drawable.corner25);
        re10Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re11Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re12Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re13Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re14Text.setTextColor(getResources().getColor(R.color.buyer_green));
        re15Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
    }

    //90HZ
    private void notifity15Message() {
        // 90 Hz highlights re15, the last frequency, matching reply 'n'.
        sendMessageToServer("90HZ");
        re10.setBackgroundResource(R.drawable.corner25);
        re11.setBackgroundResource(R.drawable.corner25);
        re12.setBackgroundResource(R.drawable.corner25);
        re13.setBackgroundResource(R.drawable.corner25);
        re14.setBackgroundResource(R.drawable.corner25);
        re15.setBackgroundResource(R.drawable.corner26);
        re10Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re11Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re12Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re13Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re14Text.setTextColor(getResources().getColor(R.color.tab_main_text_1));
        re15Text.setTextColor(getResources().getColor(R.color.buyer_green));
    }
}
