{
  "success": 1,
  "data": [
    {
      "app_name": "Photo Editor",
      "package_name": "com.example.photoeditor",
      "app_icon": "${server}icons/photoeditor.png",
      "privacypolicy": "https://adservice.example/privacy.html",
      "moreapps": "https://adservice.example/more"
    },
    {
      "app_name": "Music Player",
      "package_name": "com.example.musicplayer",
      "app_icon": "${server}icons/musicplayer.png",
      "privacypolicy": "https://adservice.example/privacy.html",
      "moreapps": "https://adservice.example/more"
    },
    {
      "app_name": "File Manager",
      "package_name": "com.example.filemanager",
      "app_icon": "${server}icons/filemanager.png",
      "privacypolicy": "https://adservice.example/privacy.html",
      "moreapps": "https://adservice.example/more"
    }
  ]
}
