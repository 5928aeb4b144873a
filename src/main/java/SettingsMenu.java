/*
 * Builds and handles the LCDUI forms opened from the game canvas. A sound on/off form is built
 * when formMode is modeNone, and a name-entry form when it is modePlay. The canvas's formMode
 * decides which form showMenu builds, whether commandAction reacts, and which fields releaseForm
 * clears, so it must stay unchanged while a form is open. Confirming or backing out returns the
 * display to the canvas and resets formMode to modeIdle.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class SettingsMenu implements CommandListener {

    GameCanvas game;
    static SettingsMenu instance = null;
    public Form form;
    Command backCommand;
    Command okCommand;
    ChoiceGroup soundChoice = null;
    TextField nameField;

    /**
     * Lazily creates the shared instance. releaseForm clears it, so each opening after a close
     * gets a new object.
     */
    public static SettingsMenu getInstance(GameCanvas game) {
        if (SettingsMenu.instance == null) {
            SettingsMenu.instance = new SettingsMenu(game);
        }

        return SettingsMenu.instance;
    }

    public SettingsMenu(GameCanvas game) {
        this.game = game;
    }

    /**
     * Builds the form and attaches commands and this listener, but does not make the form current.
     */
    public void showMenu() {
        backCommand = new Command("返回", Command.SCREEN, 1);
        switch (game.formMode) {
            case FormMode.modeNone: {
                this.buildSettingsForm(); // 构建设置界面
                break;
            }

            case FormMode.modePlay: {
                this.buildNameForm(); // 构建输入名字表单
                break;
            }
        }
        form.addCommand(backCommand);
        form.setCommandListener(this);
    }

    void buildNameForm() {
        form = new Form("请输入你的武将名字");
        okCommand = new Command("确定", Command.SCREEN, 1);
        // Name input starts empty and is limited to three characters.
        nameField = new TextField("名字", "", 3, TextField.ANY);
        form.append(nameField);
        form.addCommand(okCommand);
    }

    void buildSettingsForm() {
        form = new Form("游戏设置");
        okCommand = new Command("确定", Command.SCREEN, 1);
        soundChoice = new ChoiceGroup("声音开关", ChoiceGroup.EXCLUSIVE);
        soundChoice.append("开", null);
        soundChoice.append("关", null);
        // Index 0 means on and 1 means off; the choice starts at the current sound setting.
        if (game.midlet.soundEnabled) {
            soundChoice.setSelectedIndex(0, true);
        } else {
            soundChoice.setSelectedIndex(1, true);
        }
        form.append(soundChoice);
        form.addCommand(okCommand);
    }

    public void commandAction(Command command, Displayable displayable) {
        switch (game.formMode) {
            case FormMode.modeNone:
            case FormMode.modePlay: {
                this.handleOk(command, displayable);
                break;
            }
        }
    }

    void handleOk(Command command, Displayable displayable) {
        // The back command fails both tests, so it only closes the form.
        if (command.equals(okCommand) && game.formMode == FormMode.modeNone) {
            game.midlet.soundEnabled = soundChoice.getSelectedIndex() == 0;
        } else if (command.equals(okCommand)) {
            String name = nameField.getString();
            name = name.trim();
            // A name that is blank after trimming leaves the previous player name unchanged.
            if (!name.equals("")) {
                BattleScreen.playerName = name;
            }
        }
        // releaseForm must run before formMode is reset, because it picks the fields to clear from
        // the current mode.
        this.releaseForm();
        game.formMode = FormMode.modeIdle;
        this.game.midlet.display.setCurrent(game);
    }

    private void releaseForm() {
        switch (game.formMode) {
            case FormMode.modeNone:
                this.releaseSettingsForm();
                break;

            case FormMode.modePlay:
                this.releaseNameForm();
                break;
        }
        form = null;
        instance = null;
        System.gc();
    }

    private void releaseNameForm() {
        okCommand = null;
        nameField = null;
    }

    private void releaseSettingsForm() {
        okCommand = null;
        soundChoice = null;
    }

}
