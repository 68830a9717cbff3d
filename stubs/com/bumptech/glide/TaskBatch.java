// Stand-in for com.bumptech.glide.TaskBatch (Glide).
package com.bumptech.glide;

public class TaskBatch {
}
