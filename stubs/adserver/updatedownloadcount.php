{"success": 1}
