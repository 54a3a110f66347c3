// Stand-in for the EaseMob chat SDK's MessageBody: base of message contents.
package com.easemob.chat;

public abstract class MessageBody {
}
