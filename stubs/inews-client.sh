#!/bin/sh
# Stand-in for the iNEWS client that INewsClient.startup runs. Like the client it reads
# StartupInfo\LastUsedUserName from the registry folder of the registry stand-in (REGISTRY_DIR, else
# ~/.registry), writes a new LastModified dword under that user's Preferences key (the key with the
# "u" suffix where that one exists), prints what it did and exits.
inews="${REGISTRY_DIR:-$HOME/.registry}/HKEY_CURRENT_USER/Software/Avid Technology/iNEWS"
user=$(sed 's/^"\(.*\)"$/\1/' "$inews/StartupInfo/LastUsedUserName")
prefs="$inews/$user/Preferences"
if [ -d "$inews/${user}u/Preferences" ]; then
	prefs="$inews/${user}u/Preferences"
fi
mkdir -p "$prefs"
printf 'dword:%08x' "$(date +%s)" > "$prefs/LastModified"
echo "iNEWS client stand-in $*: user $user, LastModified written to $prefs"
