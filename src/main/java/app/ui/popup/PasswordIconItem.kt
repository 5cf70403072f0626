package app.ui.popup

// 输入框右侧的功能图标
class PasswordIconItem(val imgRes: Int, val imgFunc: () -> Unit)
